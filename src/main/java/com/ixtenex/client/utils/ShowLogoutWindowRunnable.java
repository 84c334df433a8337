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

public final class ShowLogoutWindowRunnable implements Runnable {
    public final MvpBaseActivity	activity;

    public final PopupWindow		popupWindow;

    public final View				anchorView;

    /**
     * Captures all three references once; being final, they cannot be swapped after construction.
     */
    public ShowLogoutWindowRunnable(MvpBaseActivity activity, PopupWindow popupWindow, View anchorView)
    {
        this.activity = activity;
        this.popupWindow = popupWindow;
        this.anchorView = anchorView;
    }

    @Override
    public void run() {
        // Checked when the runnable runs, not when it is posted, because the activity may start
        // finishing in between.
        if (this.activity.isFinishing()) {
            return;
        }
        this.popupWindow.showAtLocation(this.anchorView, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(this.activity));
    }
}
