/*
 * Dialog key listener: when the back key is released, it cancels handler and dismisses the dialog.
 * Other keys and key-down events return false and are left to the dialog.
 */
package com.ixtenex.client.ui.me;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;

public class SslCancelKeyListener implements DialogInterface.OnKeyListener {
    public SslErrorHandler handler;
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if((event.getAction()==KeyEvent.ACTION_UP)&&(keyCode==KeyEvent.KEYCODE_BACK)){
            handler.cancel();
            dialog.dismiss();
            return true;
        }

        return false;
    }
}
