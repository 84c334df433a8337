/*
 * Cancel button of the exit pop-up: closes the window and leaves the activity running.
 */
package com.ixtenex.client.utils;

import android.view.View;
import android.widget.PopupWindow;

public final class ExitCancelClickListener implements View.OnClickListener {
    public PopupWindow popupWindow;

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
    }
}
