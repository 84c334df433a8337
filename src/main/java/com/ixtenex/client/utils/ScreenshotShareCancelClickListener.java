/*
 * Cancel button of the screenshot share pop-up: closes it without sharing the screenshot.
 */
package com.ixtenex.client.utils;

import android.view.View;
import android.widget.PopupWindow;

public final class ScreenshotShareCancelClickListener implements View.OnClickListener {
    public PopupWindow popupWindow;
    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
    }
}
