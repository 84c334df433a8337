/*
 * Confirm button of the exit pop-up: dismisses the window, then finishes the activity; both fields
 * must be set first.
 */
package com.ixtenex.client.utils;

import android.view.View;
import android.widget.PopupWindow;

import com.client.ytkorean.library_base.base.activity.BaseActivity;

public final class ExitConfirmClickListener implements View.OnClickListener {
    public PopupWindow popupWindow;

    public BaseActivity activity;

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
        activity.finish();
    }
}
