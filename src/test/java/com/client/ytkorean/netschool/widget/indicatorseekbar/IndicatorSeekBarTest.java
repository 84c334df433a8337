/*
 * Drives a seek bar placed in an IndicatorStayLayout with synthetic touch events and records each
 * listener callback in calls, in order. The test lays the bar out 1000 pixels wide, then drags it
 * from the middle to beyond its right end and presses left of its start. It checks that progress
 * snaps to whole lessons and stays within min and max.
 */
package com.client.ytkorean.netschool.widget.indicatorseekbar;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The schedule's bar: a drag chooses a lesson. (A lesson set from code: ClassesCourseTest.) */
@RunWith(RobolectricTestRunner.class)
public class IndicatorSeekBarTest {
    /**
     * Callbacks in the order they arrived, so one assertion checks both the sequence and the
     * values.
     */
    private final List<String> calls = new ArrayList<>();

    private final OnSeekChangeListener listener = new OnSeekChangeListener() {
        @Override
        public void onSeeking(SeekParams seekParams) {
            // Records the progress that the bar reports while it is being moved.
            calls.add("seeking " + seekParams.progress);
        }

        @Override
        public void onSeekStart(IndicatorSeekBar seekBar) {
            calls.add("start");
        }

        @Override
        public void onSeekStop(IndicatorSeekBar seekBar) {
            calls.add("stop " + seekBar.getProgress());
        }
    };

    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        // y stays at 5, inside the bar's height, and the meta state is 0. The down time and event
        // time are both the current uptime.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, 5, 0);
        view.dispatchTouchEvent(event);
        // Returns the event to MotionEvent's pool once it has been dispatched.
        event.recycle();
    }

    @Test
    public void dragSnapsToTheNearestLessonWithinTheBar() {
        IndicatorStayLayout layout = new IndicatorStayLayout(RuntimeEnvironment.getApplication());
        IndicatorSeekBar bar = new IndicatorSeekBar(RuntimeEnvironment.getApplication());
        layout.addView(bar);
        // The schedule's bar: lessons 1 to 11.
        bar.setMin(1F);
        bar.setMax(11);
        bar.setOnSeekChangeListener(listener);
        // The width is exact and the height is at most 100, so the bar's width follows from the
        // layout and the touch x values scale with it.
        layout.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST));
        layout.layout(0, 0, 1000, layout.getMeasuredHeight());
        int width = bar.getWidth();

        // The press just right of the middle gives no seeking call. The first move, still near the
        // middle, reports 6, the midpoint of 1 to 11.
        touch(bar, MotionEvent.ACTION_DOWN, width / 2f + 30);
        touch(bar, MotionEvent.ACTION_MOVE, width / 2f + 40);
        // Dragging 50 pixels past the right end clamps the progress to the maximum of 11, and the
        // release reports 11.
        touch(bar, MotionEvent.ACTION_MOVE, width + 50);
        touch(bar, MotionEvent.ACTION_UP, width + 50);
        assertEquals(List.of("start", "seeking 6", "seeking 11", "stop 11"), calls);

        // A press left of the track clamps to the minimum of 1.
        touch(bar, MotionEvent.ACTION_DOWN, -20);
        assertEquals(1, bar.getProgress());
    }
}
