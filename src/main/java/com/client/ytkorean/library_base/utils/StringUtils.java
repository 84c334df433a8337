package com.client.ytkorean.library_base.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class StringUtils {

    /** Cuts a number to the given decimals without rounding up, e.g. ("45.98", 0) gives "45". */
    public static String round_down(String value, int scale) {
        return new BigDecimal(value).setScale(scale, RoundingMode.DOWN).toPlainString();
    }

    /** The text with the first occurrence of part drawn in the given text appearance style. */
    public static SpannableString getColorStr(Context context, String text, String part, int styleRes) {
        SpannableString spannable = new SpannableString(text);
        int start = text.indexOf(part);
        if (start >= 0) {
            spannable.setSpan(new TextAppearanceSpan(context, styleRes), start, start + part.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
