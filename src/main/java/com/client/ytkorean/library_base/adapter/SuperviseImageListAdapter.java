package com.client.ytkorean.library_base.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.R;

import java.util.List;

/**
 * Shows the pieces of a long picture under each other, each across the list's width, so that
 * together they read as the one picture.
 */
public class SuperviseImageListAdapter extends BaseQuickAdapter<Bitmap, BaseViewHolder> {

    public SuperviseImageListAdapter(List<Bitmap> bitmaps) {
        super(R.layout.item_supervise_image, bitmaps);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Bitmap bitmap) {
        ImageView imageView = helper.getView(R.id.iv_supervise_image);
        imageView.setImageBitmap(bitmap);
    }
}
