/*
 * Key listener that handles only the back key, closing the popup when cancelable is true.
 */
package com.ixtenex.client.utils;

import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

public final class VersionUpdateBackKeyListener implements View.OnKeyListener {
    public boolean cancelable;
    public PopupWindow popupWindow;

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (keyCode) {
            // back key: always consumed, only closes the window when cancelable
            case KeyEvent.KEYCODE_BACK:
                if (this.cancelable) {
                    popupWindow.dismiss();
                }
                // Returning true even when not cancelable stops the back key from reaching other
                // handlers, so a non-cancelable window stays open.
                return true;
            default:
                // Other keys go on to default handling.
                return false;
        }
    }
}
