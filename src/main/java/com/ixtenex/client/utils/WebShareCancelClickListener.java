/*
 * Click handler that dismisses the popup given at construction; the final field keeps that popup
 * fixed for the listener's whole life.
 */
package com.ixtenex.client.utils;

import android.view.View;
import android.widget.PopupWindow;

public final class WebShareCancelClickListener
  implements View.OnClickListener
{
  public final PopupWindow popupWindow;

  public WebShareCancelClickListener(PopupWindow popupWindow)
  {
    this.popupWindow = popupWindow;
  }

  @Override
  public void onClick(View view)
  {
    this.popupWindow.dismiss();
  }
}
