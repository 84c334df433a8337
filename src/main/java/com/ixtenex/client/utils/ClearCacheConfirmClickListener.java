/*
 * Confirm button of the clear-cache pop-up: runs the commit callback, if there is one, and only
 * then dismisses the window.
 */
package com.ixtenex.client.utils;

import android.view.View;
import android.widget.PopupWindow;

public final class ClearCacheConfirmClickListener implements View.OnClickListener {
    public final ShowPopWinowUtil.OnCommitButtonClickListener	listener;

    public final PopupWindow					popupWindow;

    public ClearCacheConfirmClickListener(ShowPopWinowUtil.OnCommitButtonClickListener listener, PopupWindow popupWindow)
    {
        this.listener = listener;
        this.popupWindow = popupWindow;
    }


    @Override
    public void onClick(View v) {
        // A null listener is allowed; the window is still closed.
        if (this.listener != null)
        {
            this.listener.onCommitButtonClick();
        }
        this.popupWindow.dismiss();
    }

}
