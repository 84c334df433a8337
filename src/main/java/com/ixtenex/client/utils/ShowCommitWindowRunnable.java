/*
 * Runnable that shows the popup at the bottom of the anchor's window, offset by the navigation bar
 * height that HuaWeiBottomUtils reports.
 */
package com.ixtenex.client.utils;

import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.utils.HuaWeiBottomUtils;

public final class ShowCommitWindowRunnable implements Runnable {
    public MvpBaseActivity activity;
    public PopupWindow popupWindow;

    public View anchorView;

    @Override
    public void run() {
        // Checked when the runnable runs, not when it is posted, because the activity may start
        // finishing in between.
        if (activity.isFinishing()) {
            return;
        }
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity));
    }
}
