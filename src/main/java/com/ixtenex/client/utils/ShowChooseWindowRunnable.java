/*
 * Runnable that shows the popup at the bottom of the anchor's window, offset by the navigation bar
 * height from HuaWeiBottomUtils; all three fields must be set first.
 */
package com.ixtenex.client.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.client.ytkorean.library_base.utils.HuaWeiBottomUtils;

public final class ShowChooseWindowRunnable implements Runnable {
    public PopupWindow popupWindow;

    public View anchorView;

    public Context context;

    @Override
    public void run() {
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(context));
    }
}
