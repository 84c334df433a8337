/*
 * Click handler fixed at construction to one popup, which every click dismisses; the final field
 * cannot be pointed at another window.
 */
package com.ixtenex.client.utils;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Backdrop of the log-out window: only closes it.
 */
public final class LogoutBackdropClickListener implements View.OnClickListener {
    public final PopupWindow popupWindow;

    public LogoutBackdropClickListener(PopupWindow popupWindow)
    {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        this.popupWindow.dismiss();
    }
}
