package com.ixtenex.client.widgets.banner3d;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Layer of the 3D banner that shifts its content as the phone tilts. The gyroscope's turn about
 * the x and y axes is summed into degrees, held within the set minimum and maximum, and moves the
 * content up to a tenth of the layout's size; direction -1 moves it against the tilt.
 */
public class SensorLayout extends FrameLayout implements SensorEventListener {
    private int direction = 1;
    private float degreeXMax = 45;
    private float degreeXMin = -45;
    private float degreeYMax = 45;
    private float degreeYMin = -45;
    private float degreeX;
    private float degreeY;
    private long lastTimestamp;

    public SensorLayout(Context context) {
        super(context);
    }

    public SensorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setDegreeXMax(float degreeXMax) {
        this.degreeXMax = degreeXMax;
    }

    public void setDegreeXMin(float degreeXMin) {
        this.degreeXMin = degreeXMin;
    }

    public void setDegreeYMax(float degreeYMax) {
        this.degreeYMax = degreeYMax;
    }

    public void setDegreeYMin(float degreeYMin) {
        this.degreeYMin = degreeYMin;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        SensorManager manager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        Sensor gyroscope = manager == null ? null : manager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        if (gyroscope != null) {
            manager.registerListener(this, gyroscope, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        SensorManager manager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        if (manager != null) {
            manager.unregisterListener(this);
        }
        lastTimestamp = 0;
        super.onDetachedFromWindow();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (lastTimestamp != 0) {
            // Angular speed in rad/s times the time since the last event (ns) gives the turn.
            float seconds = (event.timestamp - lastTimestamp) / 1e9f;
            degreeX = clamp(degreeX + (float) Math.toDegrees(event.values[0] * seconds), degreeXMin, degreeXMax);
            degreeY = clamp(degreeY + (float) Math.toDegrees(event.values[1] * seconds), degreeYMin, degreeYMax);
            // Turning about y tilts left/right and moves the content sideways; about x, up/down.
            float dx = direction * fraction(degreeY, degreeYMin, degreeYMax) * getWidth() / 10f;
            float dy = direction * fraction(degreeX, degreeXMin, degreeXMax) * getHeight() / 10f;
            scrollTo(-Math.round(dx), -Math.round(dy));
        }
        lastTimestamp = event.timestamp;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * The angle as a share of its limit on its side of 0, from -1 to 1.
     */
    private static float fraction(float degree, float min, float max) {
        if (degree >= 0) {
            return max > 0 ? degree / max : 0;
        }
        return min < 0 ? -degree / min : 0;
    }
}
