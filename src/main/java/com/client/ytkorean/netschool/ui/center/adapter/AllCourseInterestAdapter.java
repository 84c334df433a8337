package com.client.ytkorean.netschool.ui.center.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.center.AllCourseInterestBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * Cards of the interest courses of one tag, two to a row: cover, title and subtitle. The screen
 * opens a card's course through its item click listener.
 */
public class AllCourseInterestAdapter extends BaseQuickAdapter<AllCourseInterestBean.DataBean, BaseViewHolder> {

    public Context context;

    public AllCourseInterestAdapter(Context context, List<AllCourseInterestBean.DataBean> list) {
        super(R.layout.item_all_interest_course, list);
        this.context = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, AllCourseInterestBean.DataBean data) {
        helper.setText(R.id.tv_title, TextUtils.isEmpty(data.getTitle()) ? "" : data.getTitle());
        helper.setText(R.id.tv_sub_title, TextUtils.isEmpty(data.getSubTitle()) ? "" : data.getSubTitle());
        RoundedImageView iv_cover = helper.getView(R.id.iv_cover);
        // An empty cover url falls back to the default drawable, so a recycled row shows no stale
        // cover.
        if (!TextUtils.isEmpty(data.getCoverUrl())) {
            ImageLoader.getInstance().loadCenterCropRoundedImage(iv_cover, data.getCoverUrl(), DensityUtil.dip2px(context, 10));
        } else {
            iv_cover.setImageResource(R.drawable.default_hejinei);
        }
    }
}
