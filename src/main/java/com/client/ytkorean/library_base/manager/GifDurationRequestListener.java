/*
 * A Glide request listener that, once a drawable is ready, reports through its GifListener how
 * long one pass of an animated GIF lasts, and sets the GIF to play once. It reaches Glide's
 * internal decoder by reflection, along GifDrawable.state to GifState.frameLoader to
 * GifFrameLoader.gifDecoder. It then sums getDelay over every frame. Non-GIF results and any
 * reflection failure report 0. Returning false lets Glide still deliver the resource to its
 * target.
 */
package com.client.ytkorean.library_base.manager;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class GifDurationRequestListener implements RequestListener {

    /**
     * This may be null; the work is still done, but nothing is reported.
     */
    public ImageLoader.GifListener durationListener;

    public boolean computeGifDuration(Drawable resource) {

        if (resource instanceof GifDrawable) {

            try {
                // These private field and class names must match the Glide version in use; if any
                // lookup fails, it throws into the catch below, which reports 0.
                Field gifStateFiled = GifDrawable.class.getDeclaredField("state");
                gifStateFiled.setAccessible(true);
                Object gifState = gifStateFiled.get(resource);

                Class gifStateClazz = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState");

                Field frameLoaderField = gifStateClazz.getDeclaredField("frameLoader");
                frameLoaderField.setAccessible(true);
                Object frameLoader = frameLoaderField.get(gifState);

                Class frameLoaderClazz = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader");

                Field gifDecoderField = frameLoaderClazz.getDeclaredField("gifDecoder");
                gifDecoderField.setAccessible(true);
                Object gifDecoder = gifDecoderField.get(frameLoader);

                Class gifDecoderClazz = Class.forName("com.bumptech.glide.gifdecoder.GifDecoder");

                Method getDelay = gifDecoderClazz.getDeclaredMethod("getDelay", int.class);
                getDelay.setAccessible(true);

                // 只播放一遍的总时长
                ((GifDrawable) resource).setLoopCount(1);

                // Frame delays are in milliseconds, e.g. 10 frames at 100 each give 1000.
                int totalDuration = 0;
                int frameCount = ((GifDrawable) resource).getFrameCount();
                for (int index = 0; index < frameCount; index++) {
                    int duration = (int) getDelay.invoke(gifDecoder, index);
                    totalDuration += duration;
                }

                if (durationListener != null) {
                    durationListener.onGifDuration(totalDuration);
                }

            } catch (Exception e) {
                e.printStackTrace();
                if (durationListener != null) {
                    durationListener.onGifDuration(0);
                }
            }

        } else {
            if (durationListener != null) {
                durationListener.onGifDuration(0);
            }
        }

        // Returning false means Glide goes on to set the resource on the target as usual.
        return false;
    }


    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // The request must yield a Drawable; a Bitmap-typed request would fail this cast.
        return computeGifDuration((Drawable) resource);
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
        // On failure the GifListener is not called at all, and false leaves error handling to
        // Glide.
        return false;
    }
}
