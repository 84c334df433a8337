/*
 * Cancel button of the close-account pop-up: only dismisses the window, leaving the stored user
 * and the activity as they are.
 */
package com.ixtenex.client.utils;

import android.view.View;
import android.widget.PopupWindow;

public final class CloseAccountCancelClickListener implements View.OnClickListener {
    public final PopupWindow popupWindow;

    public CloseAccountCancelClickListener(PopupWindow popupWindow)
    {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        this.popupWindow.dismiss();
    }
}
