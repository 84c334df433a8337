package com.client.ytkorean.library_base.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.widget.GFImageView;

/**
 * GalleryFinal set-up for picking the avatar: camera allowed, square crop, pictures shown by Glide.
 */
public class ImagePickerUtils {

    public CoreConfig initImagePicker2(Context context) {
        FunctionConfig functionConfig = new FunctionConfig.Builder()
                .setEnableCamera(true)
                .setEnableCrop(true)
                .setCropSquare(true)
                .build();
        return new CoreConfig.Builder(context, new GlideImageLoader(), ThemeConfig.DEFAULT)
                .setFunctionConfig(functionConfig)
                .build();
    }

    static class GlideImageLoader implements ImageLoader {

        @Override
        public void displayImage(Activity activity, String path, GFImageView imageView, Drawable defaultDrawable,
                                 int width, int height) {
            Glide.with(activity).load(path).placeholder(defaultDrawable).override(width, height).into(imageView);
        }

        @Override
        public void clearMemoryCache() {
        }
    }
}
