package com.client.ytkorean.library_base.utils;

import android.text.SpannableStringBuilder;

/**
 * Styled text built by SpannableUtil and shown by the flow dialogs.
 */
public class CustomSpannableStringBuilder extends SpannableStringBuilder {

    public CustomSpannableStringBuilder(CharSequence text) {
        super(text);
    }
}
