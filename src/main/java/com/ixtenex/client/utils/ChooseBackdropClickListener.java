/*
 * Dismisses the choice pop-up on a backdrop tap; popupWindow must be set before any click.
 */
package com.ixtenex.client.utils;

import android.view.View;
import android.widget.PopupWindow;

public final class ChooseBackdropClickListener implements View.OnClickListener {
    public PopupWindow popupWindow;

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
    }
}
