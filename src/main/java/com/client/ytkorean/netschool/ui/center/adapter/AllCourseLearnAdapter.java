package com.client.ytkorean.netschool.ui.center.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.center.AllCourseLearnBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * Rows of the main courses of one tag: cover, title and subtitle. The screen opens a row's course
 * through its item click listener.
 */
public class AllCourseLearnAdapter extends BaseQuickAdapter<AllCourseLearnBean.DataBean, BaseViewHolder> {

    public Context context;

    public AllCourseLearnAdapter(Context context, List<AllCourseLearnBean.DataBean> list) {
        super(R.layout.item_all_learn_course, list);
        this.context = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, AllCourseLearnBean.DataBean data) {
        showCourse(helper, data, context, 5);
    }

    /**
     * Binds a course card of the all-courses screen (main or interest course) with its cover's
     * corners rounded by radiusDp.
     */
    public static void showCourse(BaseViewHolder helper, AllCourseLearnBean.DataBean data, Context context, int radiusDp) {
        helper.setText(R.id.tv_title, TextUtils.isEmpty(data.getTitle()) ? "" : data.getTitle());
        helper.setText(R.id.tv_sub_title, TextUtils.isEmpty(data.getSubTitle()) ? "" : data.getSubTitle());
        RoundedImageView iv_cover = helper.getView(R.id.iv_cover);
        // An empty cover url falls back to the default drawable, so a recycled row shows no stale
        // cover.
        if (!TextUtils.isEmpty(data.getCoverUrl())) {
            ImageLoader.getInstance().loadCenterCropRoundedImage(iv_cover, data.getCoverUrl(), DensityUtil.dip2px(context, radiusDp));
        } else {
            iv_cover.setImageResource(R.drawable.default_hejinei);
        }
    }
}
