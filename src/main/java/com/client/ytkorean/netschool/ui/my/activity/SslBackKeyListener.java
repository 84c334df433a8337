/*
 * Cancels the held SSL error handler and dismisses the dialog when the back key is released,
 * consuming that event.
 */
package com.client.ytkorean.netschool.ui.my.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;

public class SslBackKeyListener implements DialogInterface.OnKeyListener {
	/**
	 * Must be set before any key reaches the dialog, since onKey calls cancel on it.
	 */
	public SslErrorHandler handler;
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
			handler.cancel();
			dialog.dismiss();
			return true;
		}
		return false;
	}
}
