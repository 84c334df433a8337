package com.ixtenex.client.utils;

import android.view.View;
import android.widget.PopupWindow;

public final class ShowPopWinowUtil$69 implements View.OnClickListener {
    public final PopupWindow	popupWindow;

    /**
     * The window is captured once at construction and cannot be replaced.
     */
    public ShowPopWinowUtil$69(PopupWindow popupWindow)
    {
        this.popupWindow = popupWindow;
    }


    @Override
    public void onClick(View v) {
        this.popupWindow.dismiss();
    }

}
