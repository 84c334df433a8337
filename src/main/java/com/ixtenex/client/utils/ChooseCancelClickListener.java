/*
 * Cancel button of the choice pop-up: dismisses it, posting no ChooseComitEvent; set popupWindow
 * first.
 */
package com.ixtenex.client.utils;

import android.view.View;
import android.widget.PopupWindow;

public final class ChooseCancelClickListener implements View.OnClickListener {
    public PopupWindow popupWindow;
    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
    }
}
