package com.ixtenex.client.widgets.radarview;

import java.util.List;

/**
 * One polygon of a RadarView: a value per axis, in axis order, filled with color at alpha.
 */
public class RadarData {
    List<Float> values;
    int color;
    int alpha = 255;
    float lineWidth;
    boolean valueTextEnable = true;

    public RadarData(List<Float> values, int color) {
        this.values = values;
        this.color = color;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setValueTextEnable(boolean valueTextEnable) {
        this.valueTextEnable = valueTextEnable;
    }
}
