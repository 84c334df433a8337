/*
 * Click handler that dismisses its popup on every click, with no cancelable check.
 */
package com.ixtenex.client.utils;

import android.view.View;
import android.widget.PopupWindow;

public final class VersionUpdateCloseClickListener implements View.OnClickListener {
    public PopupWindow popupWindow;

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
    }
}
