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

    /**
     * The text with each part in the given color. Each part is looked for after the one before,
     * so two equal parts ("￥100" and "￥100") colour two places.
     */
    public static CustomSpannableString changeTextColor(int color, CustomSpannableString text, String... parts) {
        String plain = text.toString();
        int from = 0;
        for (String part : parts) {
            int start = plain.indexOf(part, from);
            if (start >= 0) {
                text.setSpan(new ForegroundColorSpan(color), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                from = start + part.length();
            }
        }
        return text;
    }
}
