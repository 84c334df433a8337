/*
 * Share popup option that opens url outside the app: the string is parsed to a Uri, wrapped in an
 * ACTION_VIEW intent and started from the activity, and then the popup closes.
 */
package com.ixtenex.client.utils;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;

import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;

public final class WebShareOpenUrlClickListener
  implements View.OnClickListener
{
  public final String url;
  public final MvpBaseActivity activity;
  public final PopupWindow popupWindow;

  public WebShareOpenUrlClickListener(String url, MvpBaseActivity activity, PopupWindow popupWindow)
  {
    this.url = url;
    this.activity = activity;
    this.popupWindow = popupWindow;
  }

  @Override
  public void onClick(View view)
  {
    // The window is dismissed only after
    // startActivity returns, so if that call throws, the window stays open.
    Uri uri = Uri.parse(this.url);
    // No package or category is set, so the system picks an installed app that handles the Uri's
    // scheme.
    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    this.activity.startActivity(intent);
    this.popupWindow.dismiss();
  }
}
