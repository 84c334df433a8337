package com.ixtenex.client.utils;

import android.view.View;
import android.widget.PopupWindow;

import com.victor.loading.rotate.RotateLoading;

public final class LoadingCloseClickListener
  implements View.OnClickListener
{
  public RotateLoading loading;
  public PopupWindow popupWindow;

  @Override
  public void onClick(View view)
  {
    // Calls loading.stop(), then dismisses. Both fields must be set before any click.
    this.loading.stop();
    this.popupWindow.dismiss();
  }
}
