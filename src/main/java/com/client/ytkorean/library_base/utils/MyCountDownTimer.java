package com.client.ytkorean.library_base.utils;

import android.os.CountDownTimer;

/**
 * Counts down on the main thread, e.g. the 60 s wait before an SMS code may be sent again:
 * onTick every countDownInterval with the time left, then onFinish.
 */
public abstract class MyCountDownTimer extends CountDownTimer {

    public MyCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
