package com.ixtenex.client.widgets.radarview.util;

public class RotateUtil {

    /**
     * Width and height scaled by one factor so that the longer side becomes size, e.g. 40x20 to
     * size 10 gives {10, 5}.
     */
    public static int[] scaleToSize(int width, int height, int size) {
        float factor = (float) size / Math.max(1, Math.max(width, height));
        return new int[]{Math.round(width * factor), Math.round(height * factor)};
    }
}
