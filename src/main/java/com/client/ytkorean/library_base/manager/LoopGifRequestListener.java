/*
 * A Glide request listener that makes a loaded GifDrawable repeat forever, while other drawables
 * pass through unchanged. Both callbacks return false, so Glide still sets the resource on its
 * target and handles failures itself.
 */
package com.client.ytkorean.library_base.manager;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class LoopGifRequestListener implements RequestListener {

    public boolean loopGifInfinitely(Drawable resource) {
        if (resource instanceof GifDrawable) {
            ((GifDrawable) resource).setLoopCount(GifDrawable.LOOP_FOREVER);
        }
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // The resource must be a Drawable, so a request made with asBitmap does not fit this cast.
        return loopGifInfinitely((Drawable) resource);
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
        return false;
    }
}
