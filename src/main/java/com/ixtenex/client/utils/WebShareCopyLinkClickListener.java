/*
 * Copy-link option of the share popup: one click puts copyText on the system clipboard, confirms
 * with a toast and then closes the popup, in that order.
 */
package com.ixtenex.client.utils;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;

public final class WebShareCopyLinkClickListener
  implements View.OnClickListener
{
  public final MvpBaseActivity activity;
  public final String copyText;
  public final PopupWindow popupWindow;

  public WebShareCopyLinkClickListener(MvpBaseActivity activity, String copyText, PopupWindow popupWindow)
  {
    this.activity = activity;
    this.copyText = copyText;
    this.popupWindow = popupWindow;
  }

  @Override
  public void onClick(View view)
  {
    // The android.content ClipboardManager stores
    // copyText as plain text before the toast and dismiss.
    ClipboardManager clipboardManager = (ClipboardManager)this.activity.getSystemService(Context.CLIPBOARD_SERVICE);
    // Setting the clipboard replaces whatever it held before.
    clipboardManager.setText(this.copyText);
    this.activity.showToast("复制成功，可以发给朋友们了");
    // The popup closes only after the toast is shown.
    this.popupWindow.dismiss();
  }
}
