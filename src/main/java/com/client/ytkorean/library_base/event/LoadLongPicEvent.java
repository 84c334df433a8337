package com.client.ytkorean.library_base.event;

import android.graphics.Bitmap;

import java.util.List;

/**
 * Posted with the slices of a long picture once it has been loaded and cut.
 */
public class LoadLongPicEvent {
    private final List<Bitmap> bitmapList;

    public LoadLongPicEvent(List<Bitmap> bitmapList) {
        this.bitmapList = bitmapList;
    }

    public List<Bitmap> getBitmapList() {
        return bitmapList;
    }
}
