package com.client.ytkorean.library_base.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView for lists inside a scrolling parent (a scroll view, a pager, a sticky layout).
 * While a drag moves the list in a direction it can still scroll, the parents may not take the
 * gesture; once the list has reached its end in that direction, they may, so the outer view goes
 * on scrolling.
 */
public class NestedRecyclerView extends RecyclerView {
    private float lastX;
    private float lastY;

    public NestedRecyclerView(Context context) {
        super(context);
    }

    public NestedRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ViewParent parent = getParent();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - lastX;
                float dy = ev.getY() - lastY;
                lastX = ev.getX();
                lastY = ev.getY();
                // A finger moving down (dy > 0) scrolls the list towards its start (-1).
                boolean canScroll = Math.abs(dy) >= Math.abs(dx)
                        ? canScrollVertically(dy > 0 ? -1 : 1)
                        : canScrollHorizontally(dx > 0 ? -1 : 1);
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(canScroll);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
