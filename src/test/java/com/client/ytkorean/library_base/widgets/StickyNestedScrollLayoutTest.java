/*
 * Builds a StickyNestedScrollLayout with a 200 px header, a 50 px bar and a content view. It lays
 * the layout out at 400 x 800 and feeds it nested pre-scrolls the way the content would send them.
 */
package com.client.ytkorean.library_base.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StickyNestedScrollLayoutTest {
    /**
     * Whether the content is at its top; the content reports that it can always scroll down, and
     * can scroll up only when this is false.
     */
    private boolean contentAtStart = true;

    @Test
    public void contentScrollsTheHeaderAwayFirstAndBringsItBackOnlyFromItsStart() {
        Context context = RuntimeEnvironment.getApplication();
        StickyNestedScrollLayout layout = new StickyNestedScrollLayout(context);
        View content = new View(context) {
            @Override
            public boolean canScrollVertically(int direction) {
                return direction > 0 || !contentAtStart;
            }
        };
        layout.addView(new View(context), new LinearLayout.LayoutParams(-1, 200));
        layout.addView(new View(context), new LinearLayout.LayoutParams(-1, 50));
        layout.addView(content, new LinearLayout.LayoutParams(-1, 10));
        layout.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 400, 800);
        // 800 - 50 = 750, so once the header is scrolled off, the bar and the content fill the
        // screen.
        assertEquals("the content fills the height below the bar", 750, content.getHeight());
        assertTrue(layout.onStartNestedScroll(content, content, ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH));

        int[] consumed = new int[2];
        layout.onNestedPreScroll(content, 0, 150, consumed, ViewCompat.TYPE_TOUCH);
        assertEquals(150, consumed[1]);
        consumed = new int[2];
        // Only 200 - 150 = 50 px of header remain, so 50 of the 150 are taken and the other 100 go
        // to the content.
        layout.onNestedPreScroll(content, 0, 150, consumed, ViewCompat.TYPE_TOUCH);
        assertEquals("only the rest of the header; the bar sticks", 50, consumed[1]);
        assertEquals(200, layout.getScrollY());

        contentAtStart = false;
        consumed = new int[2];
        layout.onNestedPreScroll(content, 0, -80, consumed, ViewCompat.TYPE_TOUCH);
        assertEquals("the content scrolls back first", 0, consumed[1]);
        assertFalse(layout.isScrolledToTop());
        contentAtStart = true;
        // consumed still holds 0 from the last call; the header comes back by its full 200 px and
        // the other 300 stay with the content.
        layout.onNestedPreScroll(content, 0, -500, consumed, ViewCompat.TYPE_TOUCH);
        assertEquals(-200, consumed[1]);
        assertTrue(layout.isScrolledToTop());
    }
}
