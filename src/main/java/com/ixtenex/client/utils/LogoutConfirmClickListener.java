package com.ixtenex.client.utils;

import android.view.View;
import android.widget.PopupWindow;

import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.event.ExitLoginEvent;
import com.client.ytkorean.library_base.utils.DataPreferences;

import org.greenrobot.eventbus.EventBus;

/**
 * Confirm of the log-out window: tells the Me tab to clear the user, forgets the stored user,
 * closes the window and the settings screen.
 */
public final class LogoutConfirmClickListener implements View.OnClickListener {
    public final PopupWindow	popupWindow;
    public final MvpBaseActivity activity;

    public LogoutConfirmClickListener(PopupWindow popupWindow, MvpBaseActivity activity)
    {
        this.popupWindow = popupWindow;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new ExitLoginEvent(true));
        DataPreferences.getInstance().clearUser();
        this.popupWindow.dismiss();
        this.activity.finish();
    }
}
