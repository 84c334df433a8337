/*
 * Draws a live pitch trace: each added PitchBean is one pixel step to the right, raised above the
 * vertical centre by its pitch value, with a dot at the latest value. addPitch posts a redraw and
 * can be called from another thread. Once more samples than visibleWidth exist, the view switches
 * to scrolling, shows only the newest visibleWidth samples and redraws itself every 20 ms. reset
 * clears the samples and returns to growing mode.
 */
package com.ixtenex.client.ui.evaluating.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.client.ytkorean.library_base.utils.DensityUtil;
import com.ixtenex.client.module.evaluating.PitchBean;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 音高稳定性View
 */
public class PitchStabilityView extends View {

    public Paint paint;
    public Path path;
    public int strokeWidth;
    public int dotRadius;
    /**
     * A copy-on-write list, so drawing can iterate while another thread appends.
     */
    public CopyOnWriteArrayList<PitchBean> pitches;//音高数值
    public int viewHeight;//绘制的view高度
    public boolean scrolling;//滑动
    public int visibleWidth;//可见区域宽度

    public PitchStabilityView(Context context) {
        this(context, null);
        init();
    }

    public PitchStabilityView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init();
    }

    public PitchStabilityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        paint = new Paint();
        path = new Path();
        pitches = new CopyOnWriteArrayList<>();
        strokeWidth = DensityUtil.dip2px(getContext(), 2);
        dotRadius = DensityUtil.dip2px(getContext(), 3);
        // 80% of the screen width rounded up, e.g. 1080 px gives 864; with one sample per pixel,
        // this is also the sample count that triggers scrolling.
        visibleWidth = (int) Math.ceil(DensityUtil.getScreenWidth(getContext()) * 0.8);
    }

    public void reset() {
        scrolling = false;
        pitches.clear();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            path.reset();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            if (pitches.size() > 0) {
                if (!scrolling) {
                    paint.setColor(Color.BLACK);
                    paint.setStrokeWidth(strokeWidth);
                    // The line starts at the centre, and point i is drawn at x = i + 2 *
                    // strokeWidth.
                    path.moveTo(strokeWidth * 2, viewHeight / 2.0f);
                    for (int i = 0; i < pitches.size(); i++) {
                        path.lineTo(i + strokeWidth * 2, viewHeight / 2.0f - pitches.get(i).getPitch());
                    }
                } else {
                    // scrolling is only set after size exceeds visibleWidth, so the start index is
                    // at least 1 and the window always holds visibleWidth samples, drawn from x =
                    // 0.
                    List<PitchBean> drawRecords = pitches.subList(pitches.size() - visibleWidth,
                            pitches.size());//当前显示area区间
                    path.moveTo(0, viewHeight / 2.0f);
                    for (int i = 0; i < drawRecords.size(); i++) {
                        path.lineTo(i, viewHeight / 2.0f - drawRecords.get(i).getPitch());
                    }
                }
                paint.setColor(Color.parseColor("#ff4e64"));//红色
                paint.setStrokeWidth(strokeWidth);
                canvas.drawPath(path, paint);
                //绘制小圆点
                int size = pitches.size();
                int width = size - 1 + dotRadius;
                // Two radii right of the last point at (size - 1) + 2 * strokeWidth; e.g. size 10,
                // strokeWidth 4 and dotRadius 6 give 29, against a last point at 17.
                float circleX = width + strokeWidth * 2 + dotRadius;
                // In scrolling mode the dot sits at x = visibleWidth, just right of the last point
                // at visibleWidth - 1.
                canvas.drawCircle(scrolling ? visibleWidth : circleX, viewHeight * 0.5f - pitches.get(pitches.size() - 1).getPitch(), dotRadius, paint);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Only scrolling mode redraws itself; otherwise each addPitch posts the redraw.
            if (scrolling) {
                postInvalidateDelayed(20);
            }
        }
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewHeight = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void addPitch(PitchBean pitchRecord) {
        pitches.add(pitchRecord);
        // The breath screen adds from its recording thread, so the redraw is posted.
        if (!scrolling) {
            postInvalidate();
        }
        // postInvalidate() only schedules a draw. If scrolling has become true by the time it runs,
        // that draw starts the 20 ms loop.
        if (pitches.size() > visibleWidth) {
            scrolling = true;
        }
    }
}
