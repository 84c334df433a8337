/*
 * Confirm button of a choice pop-up: posts the chosen option as a ChooseComitEvent through the
 * default EventBus, then closes the window.
 */
package com.ixtenex.client.utils;

import android.view.View;
import android.widget.PopupWindow;

import com.ixtenex.client.event.ChooseComitEvent;

import org.greenrobot.eventbus.EventBus;

public final class ChooseConfirmClickListener implements View.OnClickListener {
    public PopupWindow popupWindow;

    /**
     * Copied into the event; it stays 0 until assigned.
     */
    public int chooseIndex;

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new ChooseComitEvent(this.chooseIndex));
        popupWindow.dismiss();
    }
}
