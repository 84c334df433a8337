/*
 * Shows each reply picture in an item_option_picture cell by loading the entry's image URL with
 * Glide into its mCover view.
 */
package com.client.ytkorean.user_welfare.ui.welfare;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.user_welfare.R;
import com.client.ytkorean.user_welfare.module.ReplyBean;

import java.util.List;

/**
 * 问题 图片回复 列表adapter
 */
public class OptionPictureAdapter extends BaseQuickAdapter<ReplyBean.ReplyPictureBean.ReplyPictureData, BaseViewHolder> {

    public OptionPictureAdapter(List<ReplyBean.ReplyPictureBean.ReplyPictureData> optionList) {
        // Only the layout and the list are set here; no click listeners are registered.
        super(R.layout.item_option_picture, optionList);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ReplyBean.ReplyPictureBean.ReplyPictureData data) {
        //通用Glide图片加载框架
        ImageView mCover = helper.getView(R.id.mCover);
        // Uses the adapter's mContext. The memory cache stays enabled because skipMemoryCache
        // receives false, and a cross-fade runs as each image appears.
        Glide.with(mContext)
                .load(data.getImageUrl())
                .skipMemoryCache(false)//是否缓存图片到内存
                .transition(new DrawableTransitionOptions().crossFade())//动画效果
                .into(mCover);
    }

}
