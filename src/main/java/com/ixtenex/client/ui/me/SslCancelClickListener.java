/*
 * Dialog button listener that cancels handler, stopping the page load; handler must be set before
 * any click.
 */
package com.ixtenex.client.ui.me;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public class SslCancelClickListener implements DialogInterface.OnClickListener {
     public SslErrorHandler handler;
    @Override
    public void onClick(DialogInterface dialog, int which) {
       handler.cancel();
    }

}
