/*
 * Dialog button that lets the WebView proceed past the SSL error; sslErrorHandler must be set
 * before any click.
 */
package com.ixtenex.client.ui.web;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public class SslProceedClickListener implements DialogInterface.OnClickListener {
    public SslErrorHandler sslErrorHandler;


    @Override
    public void onClick(DialogInterface dialog, int which) {
        sslErrorHandler.proceed();
    }
}
