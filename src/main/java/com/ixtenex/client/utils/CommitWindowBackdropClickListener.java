/*
 * Dismisses the commit pop-up on a backdrop tap; popupWindow must be assigned before any click.
 */
package com.ixtenex.client.utils;

import android.view.View;
import android.widget.PopupWindow;

public final class CommitWindowBackdropClickListener implements View.OnClickListener {
    public PopupWindow popupWindow;

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
    }
}
