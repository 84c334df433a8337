/*
 * The state is min, max and an int progress. Every change goes through change(), which clamps to a
 * whole step, ignores repeats, redraws and tells the listener: setProgress, setMin, setMax and
 * touch all take that path. So onSeeking fires only when the value really changes. Touch maps an x
 * to a value across the track between the two insets, and onDraw maps it back with positionOf. A
 * drag shows the indicator from the press to the release, between onSeekStart and onSeekStop.
 */
package com.client.ytkorean.netschool.widget.indicatorseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.client.ytkorean.netschool.R;

/**
 * Horizontal seek bar over the whole steps from min to max (on the schedule: one step a lesson).
 * A touch or a drag puts the thumb on the step nearest the finger; a value set in code is brought
 * into the range and to a whole step too. Each change of the value is reported to the listener with
 * a SeekParams. The indicator, the value on the thumb, shows while the bar is dragged, or always
 * inside an IndicatorStayLayout.
 */
public class IndicatorSeekBar extends View {
    /**
     * The default range is 0 to 100, and progress starts at 0.
     */
    private float min = 0;
    private float max = 100;
    private int progress;
    private OnSeekChangeListener listener;
    /**
     * This is set only through the package-private setIndicatorStay; when true, the indicator
     * shows without a drag.
     */
    private boolean indicatorStay;
    private boolean dragging;

    /**
     * The 9dp radius is both the plain thumb's radius and half the pill's height, and it sets the
     * measured height.
     */
    private final float thumbRadius;
    /**
     * A 16dp inset at each end leaves room for the thumb and the pill when the value is at min or
     * max.
     */
    private final float trackInset;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF thumbRect = new RectF();

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbRadius = dp(9);
        trackInset = dp(16);
        trackPaint.setColor(ContextCompat.getColor(context, R.color.isb_track));
        trackPaint.setStrokeWidth(dp(3));
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(ContextCompat.getColor(context, R.color.isb_progress));
        progressPaint.setStrokeWidth(dp(3));
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(ContextCompat.getColor(context, R.color.isb_indicator_text));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    /**
     * setMin and setMax run the current progress through change() again. For example, with
     * progress 80, setMax(50) moves it to 50 and reports onSeeking with fromUser false.
     */
    public void setMin(float min) {
        this.min = min;
        change(progress, false);
        invalidate();
    }

    public void setMax(float max) {
        this.max = max;
        change(progress, false);
        invalidate();
    }

    /**
     * The value is rounded before clamping: 3.5 becomes 4 and 3.4 becomes 3. Then change() may
     * snap it into the range.
     */
    public void setProgress(float progress) {
        change(Math.round(progress), false);
    }

    public int getProgress() {
        return progress;
    }

    void setIndicatorStay(boolean indicatorStay) {
        this.indicatorStay = indicatorStay;
        invalidate();
    }

    /** The lowest and highest whole steps; a range without one keeps the thumb at the lowest. */
    private int clamp(int value) {
        // Only whole steps inside the range count. With min 0.5 and max 3.7, low is 1 and high is
        // 3, so 5 becomes 3 and 0 becomes 1. With max below min, for example min 4 and max 2, high
        // is raised to low and every value becomes 4.
        int low = (int) Math.ceil(min);
        int high = Math.max(low, (int) Math.floor(max));
        return Math.max(low, Math.min(high, value));
    }

    private float trackStart() {
        return getPaddingLeft() + trackInset;
    }

    private float trackEnd() {
        // This depends on getWidth(), so before layout the track can have negative length; seekTo
        // guards that case.
        return getWidth() - getPaddingRight() - trackInset;
    }

    private float positionOf(int value) {
        // For example, with min 0, max 10, value 3 and a track from 40 to 340, the fraction is 0.3
        // and the x is 40 + 0.3 × 300 = 130. When max is not above min, the thumb sits at the
        // track start.
        float fraction = max > min ? (value - min) / (max - min) : 0;
        return trackStart() + fraction * (trackEnd() - trackStart());
    }

    private void change(int value, boolean fromUser) {
        int snapped = clamp(value);
        // Values that are clamped to the current progress end here, so there is no redraw and no
        // onSeeking.
        if (snapped == progress) {
            return;
        }
        progress = snapped;
        invalidate();
        if (listener != null) {
            listener.onSeeking(new SeekParams(this, progress, fromUser));
        }
    }

    private void seekTo(float x) {
        float width = trackEnd() - trackStart();
        // The fraction is held to 0..1, so a finger past either end gives min or max. For example,
        // with a track from 40 to 340, min 1 and max 10, x 200 gives 0.533, and 1 + 4.8 = 5.8
        // rounds to 6.
        float fraction = width > 0 ? Math.max(0, Math.min(1, (x - trackStart()) / width)) : 0;
        change(Math.round(min + fraction * (max - min)), true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // This keeps a scrolling parent from taking over a horizontal drag once it has
                // started on the bar.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // dragging is set before the first seek, so the indicator already shows for the
                // press and the first onSeeking comes after onSeekStart.
                dragging = true;
                invalidate();
                if (listener != null) {
                    listener.onSeekStart(this);
                }
                // Seeking on the press too lets a single tap move the thumb without any drag.
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release and cancel both seek to the last x first, then hide the indicator and
                // report onSeekStop.
                seekTo(event.getX());
                dragging = false;
                invalidate();
                if (listener != null) {
                    listener.onSeekStop(this);
                }
                return true;
            default:
                // Other actions, such as extra pointers, go to View's default handling.
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is the thumb's diameter plus the vertical padding. resolveSize applies it
        // within an AT_MOST spec and gives way to an EXACTLY spec.
        int height = Math.round(thumbRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // centerY is the middle of the area between the top and bottom padding, so padding shifts
        // the track.
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float thumbX = positionOf(progress);
        canvas.drawLine(trackStart(), centerY, trackEnd(), centerY, trackPaint);
        canvas.drawLine(trackStart(), centerY, thumbX, centerY, progressPaint);
        if (indicatorStay || dragging) {
            // The indicator: a pill on the thumb with the value in it.
            String text = String.valueOf(progress);
            // The pill is at least as wide as the thumb, so a one-digit value still covers it.
            // Longer text widens it to half the text width plus 5dp on each side.
            float halfWidth = Math.max(thumbRadius, textPaint.measureText(text) / 2 + dp(5));
            thumbRect.set(thumbX - halfWidth, centerY - thumbRadius, thumbX + halfWidth, centerY + thumbRadius);
            canvas.drawRoundRect(thumbRect, thumbRadius, thumbRadius, progressPaint);
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            // ascent is negative, so subtracting (ascent + descent) / 2 moves the baseline down
            // until the text sits centred on centerY.
            canvas.drawText(text, thumbX, centerY - (metrics.ascent + metrics.descent) / 2, textPaint);
        } else {
            // With no drag and no stay flag, only a plain circle marks the value.
            canvas.drawCircle(thumbX, centerY, thumbRadius, progressPaint);
        }
    }
}
