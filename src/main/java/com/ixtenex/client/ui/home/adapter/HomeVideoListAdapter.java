/*
 * Fills each home video row from a DataBean, using the item_home_video_bean layout.
 */
package com.ixtenex.client.ui.home.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.DrawableUtil;
import com.ixtenex.client.R;
import com.ixtenex.client.module.video.VideoListBean;

import java.util.List;

public class HomeVideoListAdapter extends BaseQuickAdapter<VideoListBean.DataBean, BaseViewHolder> {
    public HomeVideoListAdapter(List<VideoListBean.DataBean> data) {
        super(R.layout.item_home_video_bean, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, VideoListBean.DataBean item) {
        // The 12 dp corner radius is converted to pixels, about 36 px at a density of 3.
        ImageLoader.getInstance().loadCenterCropRoundedImage(helper.getView(R.id.mCover), item.getCover(), DensityUtil.dip2px(mContext, 12.0F));
        helper.setText(R.id.mTitle, item.getTitle());
        helper.setText(R.id.mDesc, item.getSubTitle());
        helper.setText(R.id.mCurrent, item.getPresentPrice());
        helper.setText(R.id.mLast, item.getOriginalPrice());
        // Only the original-price view gets setTextCenterLine; the present price is shown as is.
        DrawableUtil.setTextCenterLine(helper.getView(R.id.mLast));
        // Registers item_all so HomeFragment's child-click listener receives taps on the row.
        helper.addOnClickListener(R.id.item_all);
    }
}
