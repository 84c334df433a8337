/*
 * Saves a bitmap as a full-quality JPEG in the app's pictures folder, then registers it with the
 * media store so it appears in the gallery.
 */
package com.client.ytkorean.library_base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ScreenShotUtils {

    /**
     * Writes the bitmap as a JPEG file, adds it to the gallery and returns the file's path ("" when
     * it could not be written).
     */
    public static String saveImageToGallery(Context context, Bitmap bitmap) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // With no external storage available, this falls back to the internal files folder.
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        File file = new File(dir, "screenshot_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            // A failed write returns "", while a failed gallery step below still returns the path.
            return "";
        }
        try {
            // The gallery entry is a copy, and the file written above stays where it is.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }
}
