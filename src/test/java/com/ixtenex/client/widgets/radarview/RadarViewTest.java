package com.ixtenex.client.widgets.radarview;

import static org.junit.Assert.assertEquals;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RadarViewTest {

    /** Keeps the bounds of every filled path drawn in the given colour. */
    static class RecordingCanvas extends Canvas {
        final int color;
        final List<RectF> bounds = new ArrayList<>();

        RecordingCanvas(int color) {
            this.color = color;
        }

        @Override
        public void drawPath(Path path, Paint paint) {
            if (paint.getStyle() == Paint.Style.FILL && paint.getColor() == color) {
                RectF rect = new RectF();
                path.computeBounds(rect, true);
                bounds.add(rect);
            }
        }
    }

    private RectF drawnPolygon(RadarView view, int color) {
        view.layout(0, 0, 600, 600);
        RecordingCanvas canvas = new RecordingCanvas(color);
        view.draw(canvas);
        assertEquals(1, canvas.bounds.size());
        return canvas.bounds.get(0);
    }

    @Test
    public void levelPolygonIsScaledToTheOuterPolygonAxisByAxis() {
        RadarView view = new RadarView(RuntimeEnvironment.getApplication());
        // Set up as the evaluation screen does: pitch A (4), rhythm B (3), breath C (2) inside a
        // fixed outer polygon of 5.
        view.setWebMode(2);
        view.setLayer(6);
        view.setLayerColor(Arrays.asList(-1, -1, -1, -1, -1));
        view.setVertexText(Arrays.asList("pitch:A", "rhythm:B", "breath:C"));
        int outerColor = Color.parseColor("#d36b6e");
        RadarData outer = new RadarData(Arrays.asList(5f, 5f, 5f), outerColor);
        outer.setAlpha(41);
        view.addData(outer, false);
        int levelColor = Color.parseColor("#ff4e64");
        view.addData(new RadarData(Arrays.asList(4f, 3f, 2f), levelColor), false);

        RectF outerBounds = drawnPolygon(view, Color.argb(41, 0xd3, 0x6b, 0x6e));
        // Outer triangle: top vertex at the full radius, the other two 30 degrees below the
        // horizontal, so its bottom is half a radius under the centre.
        float radius = (outerBounds.bottom - outerBounds.top) / 1.5f;
        float cx = outerBounds.centerX();
        float cy = outerBounds.top + radius;
        RectF level = drawnPolygon(view, levelColor);
        float cos30 = (float) Math.cos(Math.toRadians(30));
        // Pitch points up at 4/5, rhythm lower right at 3/5, breath lower left at 2/5.
        assertEquals(cy - 0.8f * radius, level.top, 1f);
        assertEquals(cx + 0.6f * radius * cos30, level.right, 1f);
        assertEquals(cx - 0.4f * radius * cos30, level.left, 1f);
        assertEquals(cy + 0.3f * radius, level.bottom, 1f);

        view.clearRadarData();
        RecordingCanvas canvas = new RecordingCanvas(levelColor);
        view.draw(canvas);
        assertEquals(0, canvas.bounds.size());
    }
}
