/*
 * Renders each label entry as an icon loaded from its image URL beside its label text; it sets no
 * click handling, so the tags are display only.
 */
package com.ixtenex.client.ui.video.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.ixtenex.client.R;
import com.ixtenex.client.module.video.VideoDetailBean;

import java.util.List;

public class LabelAdapter extends BaseQuickAdapter<VideoDetailBean.DataBean.LabersBean, BaseViewHolder> {

    public LabelAdapter(List<VideoDetailBean.DataBean.LabersBean> data) {
        super(R.layout.item_video_label, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, VideoDetailBean.DataBean.LabersBean item) {

        ImageView icon = helper.getView(R.id.mIcon);

        // Unlike the cover adapters, icons load without rounding or center-crop.
        ImageLoader.getInstance().loadImage(icon, item.getImgUrl());

        helper.setText(R.id.mContent, item.getLabel());

    }
}
