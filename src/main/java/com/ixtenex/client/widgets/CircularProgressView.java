/*
 * Draws a background ring and a progress arc with the same stroke width inside the largest square
 * that fits the padded view, centered in it. The progress is read only in the constructor, so the
 * arc shows the inflated value.
 */
package com.ixtenex.client.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ixtenex.client.R;

/**
 * Ring that shows a progress of 0..100 as an arc clockwise from the top. The layout sets the
 * progress and the look (cpv_progress, cpv_ringWidth, cpv_ringColor, cpv_progressColor).
 */
public class CircularProgressView extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Range 0..100 after the clamp in the constructor.
     */
    private int progress;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressView);
        // Clamping keeps the arc within one turn: a cpv_progress of 150 becomes 100 and -5 becomes
        // 0.
        progress = Math.max(0, Math.min(100, a.getInt(R.styleable.CircularProgressView_cpv_progress, 0)));
        // The default stroke is 4dp converted to pixels, e.g. 8px at a density of 2.0.
        float width = a.getDimension(R.styleable.CircularProgressView_cpv_ringWidth, 4 * getResources().getDisplayMetrics().density);
        ringPaint.setColor(a.getColor(R.styleable.CircularProgressView_cpv_ringColor, Color.parseColor("#ffe0e4")));
        progressPaint.setColor(a.getColor(R.styleable.CircularProgressView_cpv_progressColor, Color.parseColor("#ff4e64")));
        a.recycle();
        // Both paints share style, width and round caps, so the arc lies exactly on top of the
        // ring.
        for (Paint paint : new Paint[]{ringPaint, progressPaint}) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(width);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = ringPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        // The oval is inset by half the stroke so the stroke's outer edge touches the square; e.g.
        // a 100x60 view without padding gives size 60, left 20 and top 0, and an 8px stroke puts
        // the oval from (24,4) to (76,56).
        oval.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        // At 0 no arc is drawn and only the ring shows.
        if (progress > 0) {
            // Starting at -90 puts the start at the top and a positive sweep runs clockwise;
            // progress 25 sweeps 90 degrees, ending at the right.
            canvas.drawArc(oval, -90, 360f * progress / 100, false, progressPaint);
        }
    }
}
