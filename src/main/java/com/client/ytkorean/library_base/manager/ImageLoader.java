/*
 * A lazily created single instance that wraps Glide loads of a URL or resource into an ImageView,
 * each method with its own option set: a GlideRoundTransform rounding, plain, circle crop, center
 * crop with rounded corners, and bitmap with a caller listener. Every request goes through
 * Glide.with on the application context, so the loads follow the app's lifecycle rather than that
 * of the view's Activity or Fragment. The nested interfaces are the callbacks used by the GIF
 * request listeners in this package.
 */
package com.client.ytkorean.library_base.manager;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.client.ytkorean.library_base.R;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.widgets.GlideRoundTransform;

/**
 * Glide 加载工具类
 */
public class ImageLoader {

   public static ImageLoader instance;

    public interface GifListener {
        /**
         * This is the total milliseconds of one pass, or 0 when the drawable is not a GIF or its
         * frame delays cannot be read.
         */
        void onGifDuration(int durationMs);
    }

    public interface JudgeGifListener {
        /**
         * This is true when the loaded drawable is a GifDrawable.
         */
        void onGifJudged(boolean gifJudgedEnable);
    }

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class ) {
                instance = new ImageLoader();
            }
        }
        return instance;
    }

    public void loadRoundImage(ImageView imageView, String url, int roundAngle) {
        // DiskCacheStrategy.ALL caches both the source and the transformed result; unlike the
        // other URL loaders, no error image is set here.
        RequestOptions options = new RequestOptions()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideRoundTransform(roundAngle));

        Glide.with(BaseApplication.getContext())
                .load(url)
                .apply(options)
                .into(imageView);
    }

    public void loadImage(ImageView imageView, String url) {
        Glide.with(BaseApplication.getContext())
                .load(url)
                .error(R.drawable.default_hejinei)
                .into(imageView);
    }


    public void loadCircleImage(ImageView imageView, String url) {
        // bitmapTransform makes the circle crop the request's transformation, and a failed load
        // shows the default drawable.
        RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop())
                .error(R.drawable.default_hejinei);
        Glide.with(BaseApplication.getContext())
                .load(url)
                .apply(options)
                .into(imageView);
    }

    public void loadResourceImage(int imgRes, ImageView imageView) {
        Glide.with(BaseApplication.getContext()).load(imgRes).into(imageView);
    }

    public void loadCenterCropRoundedImage(ImageView imageView, String url, int roundAngle) {
        // CenterCrop runs before RoundedCorners, so the corners are cut on the already cropped
        // image; dontAnimate drops the fade-in.
        RequestOptions options = new RequestOptions()
                .priority(Priority.HIGH)
                .dontAnimate()
                .error(R.drawable.default_hejinei)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CenterCrop(), new RoundedCorners(roundAngle));

        Glide.with(BaseApplication.getContext())
                .load(url)
                .apply(options)
                .into(imageView);
    }

    public void loadImageWithListener(ImageView imageView, String url, RequestListener listener) {
        // asBitmap makes the listener's resource a Bitmap, and an animated GIF loads as a single
        // still frame.
        Glide.with(BaseApplication.getContext())
                .asBitmap()
                .load(url)
                .placeholder(R.drawable.default_hejinei)
                .error(R.drawable.default_hejinei)
                .skipMemoryCache(false)
                .listener(listener)
                .transition(new BitmapTransitionOptions())
                .into(imageView);
    }
}
