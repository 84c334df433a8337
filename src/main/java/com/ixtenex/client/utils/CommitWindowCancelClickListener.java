/*
 * Cancel button of the commit pop-up: dismisses it without calling the commit callback.
 */
package com.ixtenex.client.utils;

import android.view.View;
import android.widget.PopupWindow;

public final class CommitWindowCancelClickListener implements View.OnClickListener {
    public PopupWindow popupWindow;

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
    }
}
