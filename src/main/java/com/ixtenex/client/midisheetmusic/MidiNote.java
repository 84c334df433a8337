/*
 * Holds one note's timing, pitch, channel, optional lyric and line-end flag, and can travel either
 * as a Parcelable or as a Serializable. The Parcel constructor reads the fields in exactly the
 * order writeToParcel writes them, and CREATOR is what Android calls to rebuild notes and note
 * arrays from a parcel.
 */
package com.ixtenex.client.midisheetmusic;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One note: start time and duration (MIDI pulses for notes read from a file, ms for notes built
 * from lyrics), channel and note number (60 = middle C).
 */
public class MidiNote implements Parcelable, Serializable {
    public int startTime;
    public int channel;
    public int number;
    public int duration;
    public String lyric;
    public boolean lineEnd;

    public MidiNote(int startTime, int channel, int number, int duration) {
        this.startTime = startTime;
        this.channel = channel;
        this.number = number;
        this.duration = duration;
    }

    /**
     * The read order must match writeToParcel field for field, so adding a field means changing
     * both methods.
     */
    protected MidiNote(Parcel in) {
        startTime = in.readInt();
        channel = in.readInt();
        number = in.readInt();
        duration = in.readInt();
        lyric = in.readString();
        lineEnd = in.readByte() != 0;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    /**
     * The end is derived rather than stored, so changing startTime shifts the end while changing
     * duration moves only the end.
     */
    public int getEndTime() {
        return startTime + duration;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * The label drawn over the note: the lyric word it was built from.
     */
    public String getNoteName() {
        // Null unless setLyric or a direct assignment has set the lyric.
        return lyric;
    }

    public void setLyric(String lyric) {
        this.lyric = lyric;
    }

    public void setLineEnd(boolean lineEnd) {
        this.lineEnd = lineEnd;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(startTime);
        dest.writeInt(channel);
        dest.writeInt(number);
        dest.writeInt(duration);
        dest.writeString(lyric);
        // The boolean travels as one byte, 1 or 0, which the Parcel constructor turns back with !=
        // 0.
        dest.writeByte((byte) (lineEnd ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MidiNote> CREATOR = new Creator<MidiNote>() {
        @Override
        public MidiNote createFromParcel(Parcel in) {
            return new MidiNote(in);
        }

        @Override
        public MidiNote[] newArray(int size) {
            return new MidiNote[size];
        }
    };
}
