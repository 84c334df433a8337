package com.client.ytkorean.library_base.utils;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class SpannableUtil {

    /** The text with the first occurrence of part in the given color. */
    public static CustomSpannableStringBuilder changeTextColor(int color, String text, String part) {
        CustomSpannableStringBuilder builder = new CustomSpannableStringBuilder(text);
        int start = text.indexOf(part);
        if (start >= 0) {
            builder.setSpan(new ForegroundColorSpan(color), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
