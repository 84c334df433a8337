package com.ixtenex.client.utils;

import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.utils.HuaWeiBottomUtils;

/**
 * A deferred show whose references are fixed at construction. Like ShowWebShareWindowRunnable, it skips
 * the show when the activity is finishing, and also when it is destroyed.
 */
public final class ShowCloseAccountWindowRunnable
  implements Runnable
{
  public final PopupWindow popupWindow;
  public final View anchorView;
  public final MvpBaseActivity activity;

  public ShowCloseAccountWindowRunnable(PopupWindow popupWindow, View anchorView, MvpBaseActivity activity)
  {
    this.popupWindow = popupWindow;
    this.anchorView = anchorView;
    this.activity = activity;
  }

  @Override
  public void run()
  {
    if (this.activity.isFinishing() || this.activity.isDestroyed()) {
      return;
    }
    this.popupWindow.showAtLocation(this.anchorView, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(this.activity));
  }
}
