/*
 * Loads an image URL into an ImageView through Glide, using the Context given at construction. A
 * request listener checks each finished resource, so an animated GIF is set to repeat endlessly
 * before Glide shows it.
 */
package com.client.ytkorean.user_welfare.manage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageLoader {
    /**
     * Held for the object's lifetime and passed to Glide.with on every loadImage call.
     */
    public Context context;
    public ImageLoader(Context context){
        this.context=context;
    }

    public void loadImage(ImageView imageView, String url){
        Glide.with(context)
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide carry on with its normal failure handling on
                        // the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // handleGifDrawable returns false in every case, so Glide still places the
                        // resource into the view itself once the loop count is set.
                        return handleGifDrawable(resource);
                    }

                    public boolean handleGifDrawable(Drawable resource) {
                        if (resource instanceof GifDrawable) {
                            GifDrawable gifDrawable = (GifDrawable)resource;
                            gifDrawable.setLoopCount(GifDrawable.LOOP_FOREVER);//无限循环
                        }
                        return false;
                    }
                })
                .into(imageView);
    }

}
