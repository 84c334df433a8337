/*
 * Click handler that closes the popup only when cancelable is true; otherwise the click does
 * nothing.
 */
package com.ixtenex.client.utils;

import android.view.View;
import android.widget.PopupWindow;

public final class VersionUpdateBackdropClickListener implements View.OnClickListener {
    public boolean cancelable;
    public PopupWindow popupWindow;
    @Override
    public void onClick(View v) {
        if (cancelable) {
            popupWindow.dismiss();
        }
    }
}
