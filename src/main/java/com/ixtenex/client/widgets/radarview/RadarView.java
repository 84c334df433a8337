/*
 * The setters that change what is drawn call invalidate, and onDraw rebuilds the whole chart from
 * the fields on every pass. onDraw sizes the chart from the view and the widest label, then draws
 * grid layers, axes with labels and data polygons in that order, so each later part paints over
 * the earlier ones. The single path field is shared: shape fills it and its caller draws it before
 * the next shape call resets it. Touch drags change rotation, and the animator started by addData
 * changes animProgress; axisAngle and the data radii read these on each redraw.
 */
package com.ixtenex.client.widgets.radarview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Radar chart: one axis per vertex text, starting at the top and going clockwise, a grid of
 * layer rings (web mode 2 draws them as polygons, other modes as circles) and one filled polygon
 * per RadarData. Values are scaled so that the largest value of all data reaches the outer ring.
 */
public class RadarView extends View {
    /**
     * Only this value is ever tested; any other int makes shape draw the grid rings as circles.
     */
    private static final int WEB_MODE_POLYGON = 2;

    private final List<RadarData> dataList = new ArrayList<>();
    private final List<String> vertexText = new ArrayList<>();
    /**
     * Index k - 1 fills grid layer k, counted from the centre; the caller's list is kept by
     * reference.
     */
    private List<Integer> layerColors = new ArrayList<>();
    private int webMode = WEB_MODE_POLYGON;
    /**
     * Ring k has radius radius * k / layer, e.g. layer 5 and radius 100 give rings at 20, 40, 60,
     * 80 and 100; setLayer keeps it at least 1.
     */
    private int layer = 5;
    private boolean rotationEnable = true;
    /**
     * Degrees added to every axis angle; it is never wrapped, which does not matter because only
     * its sine and cosine are used.
     */
    private float rotation;
    /**
     * Angle in degrees of the previous touch point around the view centre; each event overwrites
     * it, so a move adds only the change since the last event.
     */
    private float lastTouchAngle;
    /**
     * Factor from 0 to 1 applied to every data radius; it starts at 1 so data shows at full size
     * without any animation, and afterwards it keeps the animator's last value.
     */
    private float animProgress = 1f;
    /**
     * Kept so that a later animated addData can cancel the running animation before starting a new
     * one from 0.
     */
    private ValueAnimator animator;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint vertexLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint layerLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Shared by shape and onDraw; its contents are valid only until the next shape call.
     */
    private final Path path = new Path();

    public RadarView(Context context) {
        this(context, null);
    }

    /**
     * Text and lines are sized in density-scaled pixels, 14 dp text and 1 dp strokes, e.g. 42 px
     * text and 3 px lines at density 3.
     */
    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        textPaint.setTextSize(14 * density);
        textPaint.setColor(Color.DKGRAY);
        vertexLinePaint.setStyle(Paint.Style.STROKE);
        vertexLinePaint.setColor(Color.LTGRAY);
        vertexLinePaint.setStrokeWidth(density);
        layerLinePaint.setStyle(Paint.Style.STROKE);
        layerLinePaint.setColor(Color.LTGRAY);
        layerLinePaint.setStrokeWidth(density);
    }

    public void setWebMode(int webMode) {
        this.webMode = webMode;
        invalidate();
    }

    public void setLayer(int layer) {
        this.layer = Math.max(1, layer);
        invalidate();
    }

    /**
     * Nothing is redrawn, because only onTouchEvent reads this flag.
     */
    public void setRotationEnable(boolean rotationEnable) {
        this.rotationEnable = rotationEnable;
    }

    public void setVertexTextSize(float size) {
        textPaint.setTextSize(size);
        invalidate();
    }

    public void setVertexTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setVertexLineColor(int color) {
        vertexLinePaint.setColor(color);
        invalidate();
    }

    public void setLayerLineColor(int color) {
        layerLinePaint.setColor(color);
        invalidate();
    }

    public void setLayerLineWidth(float width) {
        layerLinePaint.setStrokeWidth(width);
        invalidate();
    }

    /**
     * Fill colors of the grid layers, the innermost first; layers past the end of the list stay
     * unfilled.
     */
    public void setLayerColor(List<Integer> colors) {
        layerColors = colors;
        invalidate();
    }

    /**
     * The labels are copied into the view's own list; their count also sets the least number of
     * axes.
     */
    public void setVertexText(List<String> texts) {
        vertexText.clear();
        vertexText.addAll(texts);
        invalidate();
    }

    /**
     * Labels and grid stay; if there are no labels either, the axis count is 0 and onDraw draws
     * nothing.
     */
    public void clearRadarData() {
        dataList.clear();
        invalidate();
    }

    /**
     * Adds a polygon; with animate all polygons grow from the centre to their values.
     */
    public void addData(RadarData data, boolean animate) {
        dataList.add(data);
        // animProgress is one factor for all polygons, so the animation regrows every polygon, not
        // only the new one; without animate, new data simply joins whatever progress is current.
        if (animate) {
            if (animator != null) {
                animator.cancel();
            }
            animator = ValueAnimator.ofFloat(0f, 1f).setDuration(600);
            animator.addUpdateListener(a -> {
                animProgress = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        }
        invalidate();
    }

    /**
     * The axis count is the largest of the label count and each data's value count, so values past
     * the last label still get an axis, without a label.
     */
    private int axisCount() {
        int count = vertexText.size();
        for (RadarData data : dataList) {
            count = Math.max(count, data.values.size());
        }
        return count;
    }

    /**
     * The -90 puts index 0 straight up because canvas y grows downward, e.g. count 4 without
     * rotation gives -90, 0, 90 and 180 degrees: top, right, bottom, left, so the axes run
     * clockwise.
     */
    private double axisAngle(int index, int count) {
        return Math.toRadians(-90 + rotation + 360.0 * index / count);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = axisCount();
        if (count == 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float gap = textPaint.getTextSize() / 2;
        float labelWidth = 0;
        for (String text : vertexText) {
            labelWidth = Math.max(labelWidth, textPaint.measureText(text));
        }
        // Room is left at each side for the widest label plus the gap, and above and below for one
        // text height plus the gap; e.g. a 400x300 view, 14 px text and an 80 px label give
        // min(200 - 80 - 7, 150 - 14 - 7) = 113.
        float radius = Math.min(cx - labelWidth - gap, cy - textPaint.getTextSize() - gap);
        // When the labels leave no room, the radius falls back to a quarter of the smaller side
        // and the labels may run past the edges.
        if (radius <= 0) {
            radius = Math.min(cx, cy) / 2;
        }
        // Grid layers from the outside in, so each inner fill lies on the outer one.
        for (int k = layer; k >= 1; k--) {
            shape(cx, cy, radius * k / layer, count, null);
            // Each layer is filled before its outline is drawn, so the ring line stays visible
            // over the fill.
            if (k - 1 < layerColors.size()) {
                fillPaint.setStyle(Paint.Style.FILL);
                fillPaint.setColor(layerColors.get(k - 1));
                canvas.drawPath(path, fillPaint);
            }
            canvas.drawPath(path, layerLinePaint);
        }
        for (int i = 0; i < count; i++) {
            double angle = axisAngle(i, count);
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy + (float) (radius * Math.sin(angle));
            canvas.drawLine(cx, cy, x, y, vertexLinePaint);
            if (i < vertexText.size()) {
                // The label is anchored a gap beyond the outer end of its axis.
                drawLabel(canvas, vertexText.get(i), angle, cx + (float) ((radius + gap) * Math.cos(angle)), cy + (float) ((radius + gap) * Math.sin(angle)));
            }
        }
        // One maximum across all data gives every polygon the same scale, e.g. max 10, radius 113
        // and value 5 give 56.5 px at full progress.
        float max = 0;
        for (RadarData data : dataList) {
            for (Float value : data.values) {
                max = Math.max(max, value);
            }
        }
        for (RadarData data : dataList) {
            float[] radii = new float[count];
            // Axes past this data's values keep radius 0, so there the polygon passes through the
            // centre.
            for (int i = 0; i < count && i < data.values.size(); i++) {
                // The max <= 0 test avoids dividing by a zero maximum when no value is positive.
                radii[i] = max <= 0 ? 0 : radius * data.values.get(i) / max * animProgress;
            }
            shape(cx, cy, 0, count, radii);
            fillPaint.setStyle(Paint.Style.FILL);
            // The data's alpha replaces the top byte of its color for the fill only, e.g. alpha
            // 128 with 0xFF3366CC gives 0x803366CC; the outline below uses the color as given.
            fillPaint.setColor((data.alpha << 24) | (data.color & 0xffffff));
            canvas.drawPath(path, fillPaint);
            // lineWidth starts at 0, so a polygon is outlined only after setLineWidth sets a
            // positive width.
            if (data.lineWidth > 0) {
                fillPaint.setStyle(Paint.Style.STROKE);
                fillPaint.setStrokeWidth(data.lineWidth);
                fillPaint.setColor(data.color);
                canvas.drawPath(path, fillPaint);
            }
            if (data.valueTextEnable) {
                // Values are drawn at the scaled, animated points, using whatever text alignment
                // drawLabel last left on textPaint.
                for (int i = 0; i < data.values.size() && i < count; i++) {
                    double angle = axisAngle(i, count);
                    String value = String.valueOf(data.values.get(i));
                    canvas.drawText(value, cx + (float) (radii[i] * Math.cos(angle)), cy + (float) (radii[i] * Math.sin(angle)), textPaint);
                }
            }
        }
    }

    /**
     * Puts into path the grid ring of the given radius (a polygon in web mode 2, else a circle),
     * or, with radii, the polygon through one radius per axis.
     */
    private void shape(float cx, float cy, float radius, int count, float[] radii) {
        path.reset();
        // Circles apply to grid rings only; data polygons always have straight edges.
        if (radii == null && webMode != WEB_MODE_POLYGON) {
            path.addCircle(cx, cy, radius, Path.Direction.CW);
            return;
        }
        for (int i = 0; i < count; i++) {
            float r = radii == null ? radius : radii[i];
            double angle = axisAngle(i, count);
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
    }

    private void drawLabel(Canvas canvas, String text, double angle, float x, float y) {
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        // The band of ±0.1 around vertical axes centres the text there; labels on the right start
        // at their point and labels on the left end at it.
        textPaint.setTextAlign(cos > 0.1 ? Paint.Align.LEFT : cos < -0.1 ? Paint.Align.RIGHT : Paint.Align.CENTER);
        // Labels above the centre sit on their point, those below hang under it.
        float baseline = sin < -0.1 ? y : sin > 0.1 ? y - textPaint.ascent() : y - (textPaint.ascent() + textPaint.descent()) / 2;
        // Labels beside the centre, with |sin| at most 0.1, are centred vertically on their point,
        // since ascent is negative.
        canvas.drawText(text, x, baseline, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With rotation off, touches get the plain View handling.
        if (!rotationEnable) {
            return super.onTouchEvent(event);
        }
        // atan2 gives the touch angle around the centre in the range -180 to 180 degrees.
        float angle = (float) Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f));
        // Only moves rotate; a down event just sets lastTouchAngle, so the first move adds only
        // the change since the press. When the touch crosses the left side, atan2 jumps by about
        // 360, and that equals the small real turn modulo a full circle.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            rotation += angle - lastTouchAngle;
            invalidate();
        }
        lastTouchAngle = angle;
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }
}
