/*
 * Click handler that dismisses the popup held in its field, which must be set before any click.
 */
package com.ixtenex.client.utils;

import android.view.View;
import android.widget.PopupWindow;

public final class ShareCancelClickListener
  implements View.OnClickListener
{
  public PopupWindow popupWindow;

  @Override
  public void onClick(View view)
  {
    this.popupWindow.dismiss();
  }
}
