package com.client.ytkorean.library_base.utils;

import android.graphics.Paint;
import android.widget.TextView;

public class DrawableUtil {

    /** Strikes the text through its middle, e.g. an original price. */
    public static void setTextCenterLine(TextView textView) {
        textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        textView.invalidate();
    }
}
