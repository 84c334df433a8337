/*
 * Confirm button of the close-account or log-out pop-up: announces the exit on the default
 * EventBus, forgets the stored user, closes the window and finishes the owning activity.
 */
package com.ixtenex.client.utils;

import android.view.View;
import android.widget.PopupWindow;

import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.event.ExitLoginEvent;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.ixtenex.client.event.LoginOutEvent;

import org.greenrobot.eventbus.EventBus;

public final class CloseAccountConfirmClickListener implements View.OnClickListener {
    /**
     * True posts LoginOutEvent, false posts ExitLoginEvent(true); in both cases the stored user is
     * cleared.
     */
    public final boolean		isLogout;

    public final PopupWindow	popupWindow;

    public final MvpBaseActivity activity;

    public CloseAccountConfirmClickListener(boolean isLogout, PopupWindow popupWindow, MvpBaseActivity activity)
    {
        this.isLogout = isLogout;
        this.popupWindow = popupWindow;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.isLogout) {
            EventBus.getDefault().post(new LoginOutEvent());
        }
        else {
            EventBus.getDefault().post(new ExitLoginEvent(true));
        }
        // Cleared only after the event is posted; the window is dismissed before the activity
        // finishes.
        DataPreferences.getInstance().clearUser();
        this.popupWindow.dismiss();
        this.activity.finish();
    }

}
