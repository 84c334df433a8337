package com.client.ytkorean.netschool.widget.indicatorseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Holds IndicatorSeekBars whose indicator, the value on the thumb, stays shown all the time
 * instead of only while the bar is dragged.
 */
public class IndicatorStayLayout extends LinearLayout {

    public IndicatorStayLayout(Context context) {
        super(context);
    }

    public IndicatorStayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof IndicatorSeekBar) {
            ((IndicatorSeekBar) child).setIndicatorStay(true);
        }
    }
}
