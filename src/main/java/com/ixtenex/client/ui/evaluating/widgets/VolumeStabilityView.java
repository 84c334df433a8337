/*
 * Shows pitch readings as a row of vertical bars that first fill in from the left and then scroll,
 * with each bar labelled as half a second. The list starts as barCount + 4 placeholders with pitch
 * −1. addPitch overwrites placeholders in order until barCount − 4 are filled; after that it
 * inserts each reading before the last 8 entries and starts a scroll timed from the latest insert.
 * draw maps each entry to a slot counted from the list's end, paints a grey bar, a red fill scaled
 * to pitch and a seconds label under every second entry, and redraws every 20 ms while running.
 */
package com.ixtenex.client.ui.evaluating.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.ixtenex.client.module.evaluating.PitchBean;

import java.util.ArrayList;
import java.util.List;

public class VolumeStabilityView extends View {
    public Paint paint;

    public int barWidth;
    public int barSpacing;
    public int viewWidth;
    public int barHeight;
    public final String TAG = VolumeStabilityView.class.getSimpleName();
    /**
     * Number of bar slots that fit across the screen, rounded up to an even count.
     */
    public int barCount;
    /**
     * Time of the latest insert; the scroll offset is measured from it.
     */
    public long startTime;
    public boolean running;
    public int leftPadding;
    /**
     * Next placeholder to overwrite during the fill phase.
     */
    public int pitchIndex;
    public List<PitchBean> pitches;

    public VolumeStabilityView(Context context) {
        this(context, null);
        init();
    }

    public VolumeStabilityView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init();
    }

    public VolumeStabilityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void addPitch(PitchBean pitchBean) {
        LogUtil.d(TAG, "addPitchBean:" + pitchIndex);
        // Fill phase: with barCount 18, for example, entries 0 to 13 are overwritten one by one
        // while the view stays still.
        if (pitchIndex < barCount - 4) {
            pitches.get(pitchIndex).setPitch(pitchBean.getPitch());
            pitchIndex++;
        } else {
            startTime = System.currentTimeMillis();
            // Inserting before the last 8 keeps 8 empty placeholders at the right end. Entries
            // before the insertion point move one slot left, and the reset offset scrolls from
            // there.
            pitches.add(pitches.size() - 8, pitchBean);
            if (!running && pitchIndex >= barCount - 4) {
                running = true;
                invalidate();
            }
        }
        // Before scrolling starts, each addition triggers one redraw; once running, the 20 ms loop
        // redraws instead.
        if (!running) {
            invalidate();
        }
    }

    public final void init() {
        pitches = new ArrayList<>();
        paint = new Paint();
        barWidth = DensityUtil.dip2px(getContext(), 9);
        barSpacing = DensityUtil.dip2px(getContext(), 12);
        barHeight = DensityUtil.dip2px(getContext(), 100);
        leftPadding = DensityUtil.dip2px(getContext(), 15);
        // Worked example: a 1080 px screen at density 3 gives (1080 − 45) / (27 + 36) ≈ 16.4,
        // which rounds up to 17 and then to the even 18.
        barCount = (int) Math.ceil((DensityUtil.getScreenWidth(getContext()) - leftPadding) / ((double) barWidth + barSpacing));
        if (barCount % 2 != 0) {
            barCount += 1;
        }

        for (int i = 0; i < barCount + 4; i++) {
            pitches.add(new PitchBean(-1));
        }
    }

    /**
     * Returns to the fill phase with fresh placeholders and stops scrolling.
     */
    public void reset() {
        pitchIndex = 0;
        running = false;
        pitches.clear();
        for (int i = 0; i < barCount + 4; i++) {
            pitches.add(new PitchBean(-1));
        }
        invalidate();
    }

    public void stop() {
        running = false;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        try {
            LogUtil.d(TAG, "draw");
            paint.setAntiAlias(true);
            float translateX = -getTranslateX();
            for (int i = pitches.size() - 1; i >= 0; i--) {
                paint.setStyle(Paint.Style.FILL);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStrokeWidth(barWidth);
                paint.setColor(Color.parseColor("#f7f6fb"));

                // Slots are counted from the end: the last entry gets barCount + 3, and in the
                // starting list entry 0 gets 0. After inserts, earlier entries drop below zero.
                int index = barCount + 4 - (pitches.size() - i);

                // Slot −1 is still drawn, so a bar can scroll out past the left padding.
                if (index > -2) {
                    float left = barWidth + (barWidth + barSpacing) * index + leftPadding + translateX;
                    float stopTop = barWidth;
                    float stopBottom = barWidth + barHeight;
                    canvas.drawLine(left, stopTop, left, stopBottom, paint);
                    if (pitches.get(i).getPitch() != -1) {
                        paint.setColor(Color.parseColor("#ff4e64"));
                        // The red top sits pitch / 160 × 100 dp above the bottom, so pitch 80
                        // fills half of the 100 dp bar.
                        float start = barWidth + barHeight - DensityUtil.dip2px(getContext(),(pitches.get(i).getPitch()) / 160f * 100);
                        canvas.drawLine(left, start, left, stopBottom, paint);
                    }
                }

                // Only even entries get a label, reading i / 2 seconds; labels are kept one slot
                // further left than bars.
                if (index > -3 && i % 2 == 0) {
                    paint.setColor(Color.parseColor("#939294"));
                    paint.setTextSize(DensityUtil.sp2px(getContext(),10));
                    float x = (barWidth + barSpacing) * index + barWidth / 2f + leftPadding + translateX;
                    float y = barWidth + barHeight + DensityUtil.dip2px(getContext(),28);
                    canvas.drawText(String.valueOf(i / 2) + "s", x, y, paint);
                }
            }
            paint.setStrokeCap(Paint.Cap.SQUARE);
            paint.setStrokeWidth(DensityUtil.dip2px(getContext(), 2));
            paint.setColor(Color.parseColor("#e5e5e5"));
            // Divider 12 dp below the bars, between the bars and the labels.
            canvas.drawLine(0, barWidth + barHeight + DensityUtil.dip2px(getContext(), 12), viewWidth, barWidth + barHeight + DensityUtil.dip2px(getContext(), 12), paint);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (running) {
                postInvalidateDelayed(20);
            }
        }
    }

    /**
     * The offset grows by 2 × (barWidth + barSpacing) px per second, two slots per second. If
     * readings arrive every 500 ms, the offset reaches one slot just as the next insert shifts the
     * entries and resets it.
     */
    public float getTranslateX() {
        float offset = 0;
        if (running) {
            // Starts the clock on the first frame if no insert has set it yet.
            if(startTime == 0){
                startTime = System.currentTimeMillis();
            }
            float now = System.currentTimeMillis() - startTime;
            LogUtil.d(TAG, "now:" + now);
            float distance = (2 * barSpacing + 2 * barWidth);
            float WHAT_SCROLL = distance / 1000f;
            offset = WHAT_SCROLL * now;
            LogUtil.d(TAG, "WHAT_SCROLL:" + offset);
        }
        return offset;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewWidth = w;
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
