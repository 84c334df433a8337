package com.ixtenex.client.widgets.lyrics.utils;

import android.graphics.Paint;

public class LyricsUtils {

    public static float getTextWidth(Paint paint, String text) {
        return paint.measureText(text);
    }

    /**
     * The height of a line of text drawn with the paint (ascent to descent).
     */
    public static int getTextHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.ascent);
    }
}
