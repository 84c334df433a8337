package com.client.ytkorean.library_base.event;

import android.graphics.Bitmap;

import java.util.List;

/**
 * Posted by LoadLongPicAsyncTask with the pieces of the loaded long picture, top to bottom (an
 * empty list when it could not be loaded), and the task that loaded them.
 */
public class LoadLongPicEvent {
    public Object task;
    public List<Bitmap> bitmapList;

    public LoadLongPicEvent(Object task, List<Bitmap> bitmapList) {
        this.task = task;
        this.bitmapList = bitmapList;
    }

    public Object getTask() {
        return task;
    }

    public List<Bitmap> getBitmapList() {
        return bitmapList;
    }
}
