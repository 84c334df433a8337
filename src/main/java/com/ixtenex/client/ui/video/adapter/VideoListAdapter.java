/*
 * Renders each video-list entry as a card with a rounded cover, title, present price and original
 * price, and forwards taps on item_all through the adapter's child-click listener.
 */
package com.ixtenex.client.ui.video.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.ixtenex.client.R;
import com.ixtenex.client.module.video.VideoListBean;

import java.util.List;

public class VideoListAdapter extends BaseQuickAdapter<VideoListBean.DataBean, BaseViewHolder> {

    public VideoListAdapter(List<VideoListBean.DataBean> data) {
        super(R.layout.item_video_bean, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, VideoListBean.DataBean item) {

        ImageView image = helper.getView(R.id.mCover);
        // The cover is center-cropped and rounded by 12 dp converted to pixels.
        ImageLoader.getInstance().loadCenterCropRoundedImage(image, item.getCover(), DensityUtil.dip2px(mContext, 12.0F));

        helper.setText(R.id.mTitle, item.getTitle());

        helper.setText(R.id.tv_member, item.getPresentPrice());
        helper.setText(R.id.tv_last, item.getOriginalPrice());

        TextView tvLast = helper.getView(R.id.tv_last);
        // setFlags replaces the whole flag set rather than adding to it, leaving strike-through as
        // the only paint flag; because it runs on every bind, recycled rows always get it.
        tvLast.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线

        helper.addOnClickListener(R.id.item_all);
    }
}
