/*
 * Click handler that sends message code 191030 to the fragment's handler, when it has one, and
 * then closes the popup.
 */
package com.ixtenex.client.utils;

import android.os.Message;
import android.view.View;
import android.widget.PopupWindow;

import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;

public final class VersionUpdateDownloadClickListener implements View.OnClickListener {
    public MvpBaseFragment fragment;
    public PopupWindow popupWindow;

    @Override
    public void onClick(View v) {
        // notify the fragment's handler before closing the window
        Message msg = Message.obtain(fragment.handler, 191030);
        // When fragment.handler is null, the message has no target, so it is not sent.
        if (msg != null && msg.getTarget() != null) {
            msg.sendToTarget();
        }
        popupWindow.dismiss();
    }
}
