package com.ixtenex.client.jni;

/**
 * A note onset found in an analysed audio file, its time in seconds.
 */
public class LGPOnsetModel {
    public float time;

    public LGPOnsetModel(float time) {
        this.time = time;
    }
}
