/*
 * Draws a rounded track, a fill that is scale times the width, and the percent as text.
 * setProgress stores the ratio and invalidate makes onDraw repaint with it.
 */
package com.ixtenex.client.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal progress bar for a practice score: the filled part is current / total, clamped to
 * 0..1 (0 while total is 0), with the percent written in the middle.
 */
public class SaleProgressView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float scale;

    public SaleProgressView(Context context) {
        this(context, null);
    }

    public SaleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.parseColor("#33ffffff"));
        fillPaint.setColor(Color.parseColor("#ff4e64"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgress(int total, int current) {
        // A total of 0 or less gives 0 instead of dividing by zero; e.g. total 40 with current 10
        // gives 0.25, and current 50 is clamped to 1.
        scale = total <= 0 ? 0 : Math.max(0f, Math.min(1f, (float) current / total));
        invalidate();
    }

    public float getScale() {
        return scale;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        if (scale > 0) {
            // A small share is widened to at least the height: width 300, height 20 and scale 0.02
            // would give 6px, so the fill is drawn 20px wide, a full circle at these radii.
            rect.right = Math.max(getHeight(), getWidth() * scale);
            canvas.drawRoundRect(rect, radius, radius, fillPaint);
        }
        // Ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // far enough to center the glyphs vertically.
        float baseline = radius - (textPaint.descent() + textPaint.ascent()) / 2;
        // The cast truncates, so 0.999 shows 99% and only a full bar shows 100%.
        canvas.drawText((int) (scale * 100) + "%", getWidth() / 2f, baseline, textPaint);
    }
}
