/*
 * Dismisses the clear-cache pop-up on a backdrop tap without running the confirm callback; the
 * window is fixed at construction.
 */
package com.ixtenex.client.utils;

import android.view.View;
import android.widget.PopupWindow;

public final class ClearCacheBackdropClickListener implements View.OnClickListener {
    public final PopupWindow popupWindow;

    public ClearCacheBackdropClickListener(PopupWindow popupWindow)
    {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        this.popupWindow.dismiss();
    }
}
