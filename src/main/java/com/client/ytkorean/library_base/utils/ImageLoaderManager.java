/*
 * Loads a URL into an ImageView with Glide, cropped to fill the view and rounded.
 */
package com.client.ytkorean.library_base.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class ImageLoaderManager {

    /** Loads the image cropped to the view with corners of radiusDp. */
    public static void loadRoundImage(Context context, String url, ImageView imageView, int radiusDp) {
        // Converts dp to px, rounding to the nearest pixel and keeping at least 1: 5 dp at density
        // 1.5 gives 8 px.
        int radiusPx = Math.max(1, (int) (radiusDp * context.getResources().getDisplayMetrics().density + 0.5f));
        Glide.with(context).load(url).transform(new CenterCrop(), new RoundedCorners(radiusPx)).into(imageView);
    }
}
