/*
 * Deferred show of a popup at the bottom edge, lifted by the navigation bar height; all three
 * fields must be set before run.
 */
package com.ixtenex.client.utils;

import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.utils.HuaWeiBottomUtils;

public final class ShowVersionUpdateWindowRunnable implements Runnable {
    public PopupWindow popupWindow;

    public View anchorView;

    public MvpBaseFragment fragment;

    @Override
    public void run() {
        // getContext() is null once the fragment is detached; the window is not shown then.
        android.content.Context context = fragment.getContext();
        // An anchor without a window token is not attached, so showing a popup on it would fail;
        // that case returns too.
        if (context == null || anchorView.getWindowToken() == null) {
            return;
        }
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(context));
    }
}
