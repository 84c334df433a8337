/*
 * Dismisses the close-account pop-up on a backdrop tap; the stored user and the screen are left
 * untouched.
 */
package com.ixtenex.client.utils;

import android.view.View;
import android.widget.PopupWindow;

public final class CloseAccountBackdropClickListener implements View.OnClickListener {
    public final PopupWindow popupWindow;

    public CloseAccountBackdropClickListener(PopupWindow popupWindow)
    {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        this.popupWindow.dismiss();
    }
}
