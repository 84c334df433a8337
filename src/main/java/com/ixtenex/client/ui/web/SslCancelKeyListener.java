/*
 * Lets the back key act as cancel on the SSL error dialog, refusing the load and closing the
 * dialog itself.
 */
package com.ixtenex.client.ui.web;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;

public class SslCancelKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean handled = false;
        // Only the key release counts, so one back press cancels once; other keys return false and
        // are left to the dialog's normal handling.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                sslErrorHandler.cancel();
                dialog.dismiss();
                handled = true;
            }
        }
        return handled;
    }

    public SslErrorHandler sslErrorHandler;
}
