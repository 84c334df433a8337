package com.ixtenex.client.widgets;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SaleProgressViewTest {

    @Test
    public void scaleIsTheShareOfTheTotalHeldBetweenZeroAndOne() {
        SaleProgressView view = new SaleProgressView(RuntimeEnvironment.getApplication());
        // Rhythm practice: 3 hits of 4 beats, 50 points each.
        view.setProgress(200, 150);
        assertEquals(0.75f, view.getScale(), 0.0001f);
        // More hits than beats still submits at most 100.
        view.setProgress(200, 250);
        assertEquals(1f, view.getScale(), 0f);
        // Singing practice before any note is known.
        view.setProgress(0, 0);
        assertEquals(0f, view.getScale(), 0f);
    }
}
