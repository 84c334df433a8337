package com.client.ytkorean.library_base.utils;

import android.text.SpannableString;

/**
 * Styled text that SpannableUtil colours part by part (the order screens' price titles).
 */
public class CustomSpannableString extends SpannableString {

    public CustomSpannableString(CharSequence text) {
        super(text);
    }
}
