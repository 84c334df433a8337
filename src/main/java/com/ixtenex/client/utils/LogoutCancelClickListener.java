/*
 * Holds one popup from construction and dismisses it on every click; a null argument fails only
 * when a click arrives.
 */
package com.ixtenex.client.utils;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Cancel of the log-out window: only closes it.
 */
public final class LogoutCancelClickListener implements View.OnClickListener {
    public final PopupWindow popupWindow;

    public LogoutCancelClickListener(PopupWindow popupWindow)
    {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        this.popupWindow.dismiss();
    }
}
