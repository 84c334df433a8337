package com.ixtenex.client.midisheetmusic;

import java.io.Serializable;

/**
 * The time signature of a MIDI file, e.g. 3/4 (4/4 when the file names none).
 */
public class TimeSignature implements Serializable {
    public int numerator;
    public int denominator;

    public TimeSignature(int numerator, int denominator) {
        this.numerator = numerator;
        this.denominator = denominator;
    }

    public int getNumerator() {
        return numerator;
    }

    public int getDenominator() {
        return denominator;
    }
}
