package com.ixtenex.client.jni;

/**
 * One voiced frame of an analysed audio file: its time in seconds and its pitch as a MIDI note
 * number (69 = A4 = 440 Hz, fractional between semitones).
 */
public class LGPPitchModel {
    public float time;
    public float note;

    public LGPPitchModel(float time, float note) {
        this.time = time;
        this.note = note;
    }
}
