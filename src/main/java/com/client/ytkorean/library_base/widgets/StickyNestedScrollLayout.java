package com.client.ytkorean.library_base.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;

/**
 * Vertical layout whose top part scrolls away and whose bar then sticks at the top. Its last child
 * is the content (a list, or a pager of lists) and fills the height below the bar; the child
 * before it is the bar; the children above the bar are the header. A scroll of the content, or a
 * drag on the header, first scrolls the header out of view; scrolling back, the header comes back
 * once the content is at its start.
 */
public class StickyNestedScrollLayout extends LinearLayout implements NestedScrollingParent2 {
    private final NestedScrollingParentHelper parentHelper = new NestedScrollingParentHelper(this);
    private final int touchSlop;
    private float downY;
    private float lastY;
    private boolean dragging;

    public StickyNestedScrollLayout(Context context) {
        this(context, null);
    }

    public StickyNestedScrollLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public boolean isScrolledToTop() {
        return getScrollY() == 0;
    }

    /** How far the header can scroll: the bar's distance from the top padding. */
    private int maxScroll() {
        if (getChildCount() < 2) {
            return 0;
        }
        return Math.max(0, getChildAt(getChildCount() - 2).getTop() - getPaddingTop());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() < 2) {
            return;
        }
        View bar = getChildAt(getChildCount() - 2);
        View content = getChildAt(getChildCount() - 1);
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - bar.getMeasuredHeight();
        content.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), content.getLayoutParams().width),
                MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.EXACTLY));
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, Math.max(0, Math.min(y, maxScroll())));
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
        parentHelper.onNestedScrollAccepted(child, target, axes, type);
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        parentHelper.onStopNestedScroll(target, type);
    }

    @Override
    public int getNestedScrollAxes() {
        return parentHelper.getNestedScrollAxes();
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        int scrollY = getScrollY();
        int take = 0;
        if (dy > 0 && scrollY < maxScroll()) {
            take = Math.min(dy, maxScroll() - scrollY);
        } else if (dy < 0 && scrollY > 0 && !target.canScrollVertically(-1)) {
            take = Math.max(dy, -scrollY);
        }
        if (take != 0) {
            scrollBy(0, take);
            consumed[1] = take;
        }
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // What the content leaves over while pulled down at its start brings the header back.
        if (dyUnconsumed < 0) {
            scrollBy(0, dyUnconsumed);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a vertical drag that starts on the header or the bar is taken here; the
                // content scrolls the header through the nested scroll calls above.
                View content = getChildCount() < 2 ? null : getChildAt(getChildCount() - 1);
                boolean onHeader = content == null || downY + getScrollY() < content.getTop();
                if (onHeader && Math.abs(ev.getY() - downY) > touchSlop) {
                    dragging = true;
                    lastY = ev.getY();
                }
                break;
            default:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollBy(0, Math.round(lastY - ev.getY()));
                lastY = ev.getY();
                return true;
            default:
                dragging = false;
                return super.onTouchEvent(ev);
        }
    }
}
