/*
 * Answers the held SSL error with cancel when the dialog button is pressed.
 */
package com.client.ytkorean.netschool.ui.my.activity;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public class SslCancelClickListener implements DialogInterface.OnClickListener {
	public SslErrorHandler handler;
	@Override
	public void onClick(DialogInterface dialog, int which) {
		handler.cancel();
	}
}
