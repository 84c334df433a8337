/*
 * Renders each recommended course as a row with a rounded cover, title, subtitle and keynote
 * speaker, and reports taps on item_all through the child-click listener; the detail screen reads
 * the tapped row's id from that event and reloads itself with that course.
 */
package com.ixtenex.client.ui.video.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.ixtenex.client.R;
import com.ixtenex.client.module.video.VideoDetailBean;

import java.util.List;

public class VideoDetailListAdapter extends BaseQuickAdapter<VideoDetailBean.DataBean.RecommendCoursesBean, BaseViewHolder> {

    public VideoDetailListAdapter(List<VideoDetailBean.DataBean.RecommendCoursesBean> data) {
        super(R.layout.item_video_detail_list, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, VideoDetailBean.DataBean.RecommendCoursesBean item) {

        ImageView image = helper.getView(R.id.mCover);

        // The radius is 12 dp in pixels, a little larger than the 10 dp used for lesson
        // thumbnails.
        ImageLoader.getInstance().loadCenterCropRoundedImage(image, item.getCover(), DensityUtil.dip2px(mContext, 12.0F));

        helper.setText(R.id.mTitle, item.getTitle());

        helper.setText(R.id.mDesc, item.getSubTitle());

        helper.setText(R.id.mCurrent, item.getKeynoteSpeaker());

        helper.addOnClickListener(R.id.item_all);

    }
}
