/*
 * Pairs a pitch value with a time value as two plain floats.
 */
package com.ixtenex.client.module.evaluating;

public class PitchBean {
    public float pitch;
    public float time;

    /**
     * Sets only the pitch; time stays 0 until setTime is called or the two-argument constructor is
     * used.
     */
    public PitchBean(float pitch) {
        this.pitch = pitch;
    }

    public float getPitch() {
        return pitch;
    }

    public float getTime() {
        return time;
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    public void setTime(float time) {
        this.time = time;
    }

    public PitchBean(float pitch, float time) {
        this.pitch = pitch;
        this.time = time;
    }
}
