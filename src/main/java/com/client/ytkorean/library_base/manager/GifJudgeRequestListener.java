/*
 * A Glide request listener that tells its JudgeGifListener whether the loaded drawable is an
 * animated GifDrawable. It does not change the resource or how Glide shows it.
 */
package com.client.ytkorean.library_base.manager;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class GifJudgeRequestListener implements RequestListener {

    public ImageLoader.JudgeGifListener judgeListener;

    public boolean notifyGifJudge(Drawable resource) {

        if (judgeListener != null) {
            // This gives true only for a GifDrawable, so a static image gives false; with no
            // listener set, nothing is reported.
            judgeListener.onGifJudged((resource instanceof GifDrawable) ? true : false);
        }

        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        return notifyGifJudge((Drawable) resource);
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
        // A failed load never calls the JudgeGifListener, so the caller gets no answer.
        return false;
    }
}
