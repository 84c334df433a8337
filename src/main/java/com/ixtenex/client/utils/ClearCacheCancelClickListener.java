/*
 * Cancel button of the clear-cache pop-up: dismisses it with no callback run, and the window is
 * bound once in the constructor.
 */
package com.ixtenex.client.utils;

import android.view.View;
import android.widget.PopupWindow;

public final class ClearCacheCancelClickListener implements View.OnClickListener {
    public final PopupWindow	popupWindow;

    public ClearCacheCancelClickListener(PopupWindow popupWindow)
    {
        this.popupWindow = popupWindow;
    }


    @Override
    public void onClick(View v) {
        this.popupWindow.dismiss();
    }

}
