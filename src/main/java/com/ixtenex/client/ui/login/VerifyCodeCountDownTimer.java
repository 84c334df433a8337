/*
 * Counts down the delay before a verification code can be sent again. Each tick writes the
 * remaining seconds onto the login screen's button, and at the end the timer re-enables the button
 * and clears the activity's timer field.
 */
package com.ixtenex.client.ui.login;

import android.annotation.SuppressLint;
import android.graphics.Color;

import com.client.ytkorean.library_base.utils.MyCountDownTimer;

public class VerifyCodeCountDownTimer extends MyCountDownTimer {
    public final LoginActivity activity;

    public VerifyCodeCountDownTimer(final LoginActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onTick(long millisUntilFinished) {
        // The seconds are rounded down: 59,400 ms left shows 59.
        this.activity.tvGetVerifyCode.setText(String.format("再次发送(%d)", millisUntilFinished / 1000L));
        this.activity.tvGetVerifyCode.setTextColor(Color.parseColor("#b3b3b3"));
    }

    @Override
    public void onFinish() {
        this.activity.setVerifyCodeEnabled(true);
        this.activity.cancelCountDown();
        // Clearing the field makes the next successful send create a new timer.
        this.activity.countDownTimer = null;
    }
}
