/*
 * A vertical list layout manager whose smooth scroll moves the target row to the top of the list
 * at a fixed speed.
 */
package com.client.ytkorean.netschool.ui.my.fragment;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ScheduleLayoutManager extends LinearLayoutManager {

    public ScheduleLayoutManager(ClassesScheduleFragment fragment, Context context) {
        super(context, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {

            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel: at 480 dpi this is 30/480 = 0.0625, so 1000 px takes
                // about 62 ms.
                return 30f / (float) displayMetrics.densityDpi;
            }

            // The snap preference and the view's end are ignored. For example, a view starting at
            // 300 px in a box starting at 0 gives -300, moving it up to the top.
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPref) {
                // align the target view's start with the start of the list
                return boxStart - viewStart;
            }
        };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
