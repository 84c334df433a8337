/*
 * Renders each course-content entry as a row with a rounded cover and its subtitle, highlighting
 * the entry whose beLook is 1; taps on item_all reach the owning screen through the adapter's
 * child-click listener.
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

public class CourseVideoAdapter extends BaseQuickAdapter<VideoDetailBean.DataBean.CourseContentBean, BaseViewHolder> {

    public CourseVideoAdapter(List<VideoDetailBean.DataBean.CourseContentBean> data) {
        super(R.layout.item_course_video_bean, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, VideoDetailBean.DataBean.CourseContentBean item) {

        // Any value other than 1 resets the background to transparent, so a recycled row does not
        // keep an earlier row's highlight.
        if (item.getBeLook() == 1) {
            helper.setBackgroundRes(R.id.item_all, R.drawable.bg_select_course);
        } else {
            helper.setBackgroundColor(R.id.item_all, 0);
        }

        ImageView image = helper.getView(R.id.mCover);

        // The corner radius is 10 dp converted to pixels for the current screen.
        ImageLoader.getInstance().loadCenterCropRoundedImage(image, item.getBackground(), DensityUtil.dip2px(mContext, 10.0F));

        helper.setText(R.id.mContent, item.getSubTitle());

        helper.addOnClickListener(R.id.item_all);

    }
}
