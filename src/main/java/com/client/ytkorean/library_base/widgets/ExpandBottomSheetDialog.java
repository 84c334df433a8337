package com.client.ytkorean.library_base.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

/**
 * Bottom sheet that opens fully expanded: its content sits at the bottom of the screen, across the
 * whole width and at its whole height, and slides in from below.
 */
public class ExpandBottomSheetDialog extends Dialog {

    public ExpandBottomSheetDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(android.R.style.Animation_InputMethod);
        }
    }
}
