package com.client.ytkorean.library_base.widgets.guideview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    @Test
    public void guideShowsItsComponentAboveTheTargetAndATouchDismissesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        Button target = new Button(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(200, 100);
        params.leftMargin = 100;
        params.topMargin = 400;
        root.addView(target, params);
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();

        TextView tip = new TextView(activity);
        tip.setText("tap here");
        List<String> events = new ArrayList<>();
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(target)
                .setAlpha(150)
                .setHighTargetPadding(0)
                .setHighTargetGraphStyle(1)
                .setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                    @Override
                    public void onShown() {
                        events.add("shown");
                    }

                    @Override
                    public void onDismiss() {
                        events.add("dismissed");
                    }
                });
        builder.addComponent(new Component() {
            @Override
            public View getView(LayoutInflater inflater) {
                return tip;
            }

            @Override
            public int getAnchor() {
                return 2;
            }

            @Override
            public int getFitPosition() {
                return 16;
            }

            @Override
            public int getXOffset() {
                return 0;
            }

            @Override
            public int getYOffset() {
                return 0;
            }
        });
        builder.createGuide().show(activity);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[shown]", events.toString());
        View mask = (View) tip.getParent();
        assertNotNull(mask.getParent());
        int[] tipAt = new int[2];
        int[] targetAt = new int[2];
        tip.getLocationInWindow(tipAt);
        target.getLocationInWindow(targetAt);
        // Anchor 2 puts it right above the target, fit 16 lines up their left edges.
        assertEquals(targetAt[1], tipAt[1] + tip.getHeight());
        assertEquals(targetAt[0], tipAt[0]);

        long now = SystemClock.uptimeMillis();
        mask.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        mask.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals("[shown, dismissed]", events.toString());
        assertNull(mask.getParent());
    }
}
