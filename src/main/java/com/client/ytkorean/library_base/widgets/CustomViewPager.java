/*
 * Both touch handling and touch interception return false while the flag is off, which it is by
 * default. Taps therefore still reach the page children, but drags never turn pages, while
 * setCurrentItem still works because it bypasses touch.
 */
package com.client.ytkorean.library_base.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that ignores swipes until setPagingEnabled(true); pages can always be changed in code.
 */
public class CustomViewPager extends ViewPager {
    private boolean pagingEnabled;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Declining to intercept leaves each gesture with the child views, so lists inside the
        // pages keep scrolling.
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }
}
