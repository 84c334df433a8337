package com.ixtenex.client.ui.practice;

import android.widget.Scroller;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Test shadow: Robolectric's clock stands still while the looper runs its tasks, so a Scroller
 * animation that re-posts itself until its time is up (the pull-to-refresh header's auto refresh)
 * would never end. Here every scroll reaches its end on the first step.
 */
@Implements(Scroller.class)
public class ShadowInstantScroller {
    @RealObject
    private Scroller scroller;

    @Implementation
    protected boolean computeScrollOffset() {
        if (scroller.isFinished()) {
            return false;
        }
        scroller.abortAnimation();
        return true;
    }
}
