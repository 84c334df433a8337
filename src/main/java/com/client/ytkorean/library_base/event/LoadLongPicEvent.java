package com.client.ytkorean.library_base.event;

import android.graphics.Bitmap;

import java.util.List;

/**
 * Posted by LoadLongPicAsyncTask with the pieces of the loaded long picture, top to bottom (an
 * empty list when it could not be loaded).
 */
public class LoadLongPicEvent {
    public List<Bitmap> bitmapList;

    public LoadLongPicEvent(List<Bitmap> bitmapList) {
        this.bitmapList = bitmapList;
    }

    public List<Bitmap> getBitmapList() {
        return bitmapList;
    }
}
