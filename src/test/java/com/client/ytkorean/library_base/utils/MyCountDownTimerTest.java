package com.client.ytkorean.library_base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyCountDownTimerTest {
    private final List<Long> shownSeconds = new ArrayList<>();
    private boolean finished;

    private MyCountDownTimer timer(long millis) {
        return new MyCountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                shownSeconds.add(millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                finished = true;
            }
        };
    }

    @Test
    public void ticksEverySecondThenFinishes_andCancelStopsIt() {
        timer(3000).start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(List.of(3L, 2L, 1L), shownSeconds);
        assertFalse(finished);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(finished);

        finished = false;
        shownSeconds.clear();
        MyCountDownTimer cancelled = timer(60000);
        cancelled.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        cancelled.cancel();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(70000));
        assertEquals(List.of(60L, 59L), shownSeconds);
        assertFalse(finished);
    }
}
