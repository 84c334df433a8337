/*
 * Confirm button of the commit pop-up: calls the commit callback when one is set, then dismisses
 * the window.
 */
package com.ixtenex.client.utils;

import android.view.View;
import android.widget.PopupWindow;

public final class CommitWindowConfirmClickListener implements View.OnClickListener {
    public ShowPopWinowUtil.OnCommitButtonClickListener listener;
    public PopupWindow popupWindow;

    @Override
    public void onClick(View v) {
        if (this.listener != null) {
            this.listener.onCommitButtonClick();
        }
        popupWindow.dismiss();
    }
}
