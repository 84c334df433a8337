/*
 * Wraps a single rhythm-point timestamp in a Parcelable so it can be passed between Android
 * components; writeToParcel and the Parcel constructor handle the one long field, and both must
 * read and write in the same order if fields are added.
 */
package com.ixtenex.client.module.practice;

import android.os.Parcel;
import android.os.Parcelable;

public class RhythmPointBean implements Parcelable {
    /**
     * 节奏点时间戳
     */
    public long time;

    public RhythmPointBean(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(time);
    }

    public RhythmPointBean(Parcel parcel) {
        time = parcel.readLong();
    }

    /**
     * CREATOR is the static field Android looks up to rebuild instances, and arrays of them, from
     * a Parcel.
     */
    public static final Parcelable.Creator<RhythmPointBean> CREATOR = new Parcelable.Creator<RhythmPointBean>() {
        @Override
        public RhythmPointBean createFromParcel(Parcel parcel) {
            return new RhythmPointBean(parcel);
        }

        @Override
        public RhythmPointBean[] newArray(int i) {
            return new RhythmPointBean[i];
        }
    };

}
