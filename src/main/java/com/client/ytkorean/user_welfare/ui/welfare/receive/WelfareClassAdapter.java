/*
 * Binds each course item to the item_welfare_class row: its title, up to two label tags, and a
 * cover image loaded with Glide, cropped to fill the view and given rounded corners. The activity
 * replaces the rows with setNewData when the server data arrives.
 */
package com.client.ytkorean.user_welfare.ui.welfare.receive;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.user_welfare.R;
import com.client.ytkorean.user_welfare.module.ReceiveDataBean;

import java.util.List;

public class WelfareClassAdapter extends BaseQuickAdapter<ReceiveDataBean.DataBean.DatasBean, BaseViewHolder> {

    public WelfareClassAdapter(List<ReceiveDataBean.DataBean.DatasBean> mlist) {
        super(R.layout.item_welfare_class,mlist);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ReceiveDataBean.DataBean.DatasBean item) {
        holder.setText(R.id.mTitle, item.getTitle());
        // getLabels must not be null. Its size decides the tags: 0 hides both, 1 shows only mTag1,
        // and 2 or more shows both with the first two labels and ignores the rest. For example,
        // labels [a, b, c] show a and b.
        int size = item.getLabels().size();
        // Every branch sets the visibility of both tags, because a recycled row keeps the tag
        // state of the item it showed before.
        if (size==0){
                holder.getView(R.id.mTag1).setVisibility(View.GONE);
                holder.getView(R.id.mTag2).setVisibility(View.GONE);
        }else if (size==1){
                holder.getView(R.id.mTag1).setVisibility(View.VISIBLE);
                holder.getView(R.id.mTag2).setVisibility(View.GONE);
                holder.setText(R.id.mTag1, item.getLabels().get(0));
        }else {
                holder.getView(R.id.mTag1).setVisibility(View.VISIBLE);
                holder.getView(R.id.mTag2).setVisibility(View.VISIBLE);
                holder.setText(R.id.mTag1, item.getLabels().get(0));
                holder.setText(R.id.mTag2,  item.getLabels().get(1));
        }
        ImageView imageView = holder.getView(R.id.mCover);
        String imageUrl = item.getCoverImg();
        int cornerRadius = DensityUtil.dip2px(mContext,5);
        // Transforms run in the order given: CenterCrop first fills the view, then RoundedCorners
        // rounds the cropped image, so the corners line up with the view's edges.
        RequestOptions options = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(cornerRadius));
        RequestBuilder<Drawable> request = Glide.with(mContext)
                .load(imageUrl)
                .skipMemoryCache(false)
                .apply(options);
        // Glide's into cancels any earlier load still pending for this ImageView, so a recycled
        // row does not show the cover of the item it held before.
        request.transition(new DrawableTransitionOptions().crossFade()).into(imageView);

            }
}
