/*
 * GalleryFinal result callback that posts the first picked photo's path as an EditUserIconEvent on
 * the default EventBus; failures are ignored.
 */
package com.ixtenex.client.utils;

import android.util.Log;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.client.ytkorean.library_base.event.EditUserIconEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public final class PhotoPickerResultCallback implements GalleryFinal.OnHanlderResultCallback {
    public PhotoPickerResultCallback() {
    }

    @Override
    public void onHanlderSuccess(int i, List<PhotoInfo> list) {
        // A null or empty list posts nothing; with three photos picked, only the path at index 0
        // is sent.
        if (list != null && list.size() > 0) {
            Log.i("ShowPopWinowUtil", "onHanlderSuccess: ");
            EventBus.getDefault().post(new EditUserIconEvent(list.get(0).getPhotoPath()));
        }
    }

    @Override
    public void onHanlderFailure(int i, String str) {
    }
}
