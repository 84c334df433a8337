/*
 * Dialog button listener that lets handler proceed with the load despite the SSL error; handler
 * must be set first.
 */
package com.ixtenex.client.ui.me;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public class SslProceedClickListener implements DialogInterface.OnClickListener {
   public SslErrorHandler handler;
   @Override
   public void onClick(DialogInterface dialog, int which) {
       handler.proceed();
   }
}
