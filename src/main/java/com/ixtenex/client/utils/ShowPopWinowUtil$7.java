package com.ixtenex.client.utils;

import android.view.View;
import android.widget.PopupWindow;

public final class ShowPopWinowUtil$7 implements View.OnClickListener {
    public final PopupWindow popupWindow;

    /**
     * Holds a final window reference, so one instance serves only one popup.
     */
    public ShowPopWinowUtil$7(PopupWindow popupWindow)
    {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        this.popupWindow.dismiss();
    }
}
