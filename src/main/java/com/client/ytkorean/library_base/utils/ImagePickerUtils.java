package com.client.ytkorean.library_base.utils;

import android.content.Context;

import cn.finalteam.galleryfinal.CoreConfig;

/**
 * GalleryFinal set-up for picking the avatar.
 */
public class ImagePickerUtils {

    public CoreConfig initImagePicker(Context context) {
        return new CoreConfig(context);
    }
}
