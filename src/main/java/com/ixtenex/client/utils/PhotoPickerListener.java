package com.ixtenex.client.utils;

import android.view.View;
import android.widget.AdapterView;

import cn.finalteam.galleryfinal.GalleryFinal;

import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;

/**
 * Choice of the avatar dialog: position 0 takes a photo, 1 picks one from the album. The picked
 * photo's path is posted as an EditUserIconEvent (ShowPopWinowUtil$51).
 */
public class PhotoPickerListener implements AdapterView.OnItemClickListener {
    public static final int REQUEST_CODE_CAMERA = 1000;
    public static final int REQUEST_CODE_GALLERY = 1001;

    public PhotoPickerListener(MvpBaseActivity activity) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            GalleryFinal.openCamera(REQUEST_CODE_CAMERA, new ShowPopWinowUtil$51());
        } else {
            GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, new ShowPopWinowUtil$51());
        }
    }
}
