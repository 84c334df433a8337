/*
 * Binds each open-course video card from a VideoBean: the title goes to tv_title and the video
 * image to a rounded cover.
 */
package com.client.ytkorean.netschool.ui.center.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.center.CourseAuditionOpenBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * Open-course video cards of the selected tab: cover and title. The screen plays a card's video
 * through its item click listener.
 */
public class CourseOpenAdapter extends BaseQuickAdapter<CourseAuditionOpenBean.DataBean.DataSubBean.VideoBean, BaseViewHolder> {

    /**
     * Used only to convert the 10dp corner radius to pixels in convert.
     */
    public Context context;

    public CourseOpenAdapter(Context context, List<CourseAuditionOpenBean.DataBean.DataSubBean.VideoBean> list) {
        super(R.layout.item_open_course_sub, list);
        this.context = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CourseAuditionOpenBean.DataBean.DataSubBean.VideoBean data) {
        // A null or empty title becomes an empty string, so a recycled card never keeps an older
        // title.
        helper.setText(R.id.tv_title, TextUtils.isEmpty(data.getTitle()) ? "" : data.getTitle());
        RoundedImageView iv_cover = helper.getView(R.id.iv_cover);
        // With an image url the cover loads center-cropped with 10dp corners converted to pixels;
        // without one the default drawable replaces whatever cover the recycled card held.
        if (!TextUtils.isEmpty(data.getVideoImg())) {
            ImageLoader.getInstance().loadCenterCropRoundedImage(iv_cover, data.getVideoImg(), DensityUtil.dip2px(context, 10));
        } else {
            iv_cover.setImageResource(R.drawable.default_hejinei);
        }
    }
}
