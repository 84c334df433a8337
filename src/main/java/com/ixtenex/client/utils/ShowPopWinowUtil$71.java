package com.ixtenex.client.utils;

import android.view.View;
import android.widget.PopupWindow;

public final class ShowPopWinowUtil$71 implements View.OnClickListener {
    public final PopupWindow popupWindow;

    /**
     * Bound to a single popup at construction; the field is final.
     */
    public ShowPopWinowUtil$71(PopupWindow popupWindow)
    {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        this.popupWindow.dismiss();
    }
}
