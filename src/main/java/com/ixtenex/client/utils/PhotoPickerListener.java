package com.ixtenex.client.utils;

import android.view.View;
import android.widget.AdapterView;

import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;

/**
 * Choice of the avatar dialog: position 0 takes a photo, 1 picks one from the album (library_base's
 * ShowPopWinowUtil.openPhotoPicker). The picked photo's path is posted as an EditUserIconEvent
 * (PhotoPickerResultCallback).
 */
public class PhotoPickerListener implements AdapterView.OnItemClickListener {
    public PhotoPickerListener(MvpBaseActivity activity) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        com.client.ytkorean.library_base.utils.ShowPopWinowUtil.openPhotoPicker(position, new PhotoPickerResultCallback());
    }
}
