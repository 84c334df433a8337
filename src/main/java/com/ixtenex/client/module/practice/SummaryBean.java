/*
 * Groups the reference MidiNote list with the user's RhythmPointBean timestamps, a beat-scale
 * flag, the beat interval and the total length into one object; it only stores these values and
 * derives nothing from them.
 */
package com.ixtenex.client.module.practice;

import com.ixtenex.client.midisheetmusic.MidiNote;

import java.util.List;

public class SummaryBean {

    /**
     * 真实数据
     */
    public List<MidiNote> dataList;

    /**
     * 用户数据
     */
    public List<RhythmPointBean> userDataList;

    /**
     * 是否以节拍为刻度
     */
    public boolean isPoint;

    /**
     * 节拍的间隔时间
     */
    public long pointTime;

    /**
     * 弹奏一首曲子的总时长
     */
    public float rhythmLength;

    public List<MidiNote> getDataList() {
        return dataList;
    }

    public long getPointTime() {
        return pointTime;
    }

    /**
     * Kept as a float, the same type ExerciseBean.DataBean.getRhythmLength returns, while
     * pointTime is a long.
     */
    public float getRhythmLength() {
        return rhythmLength;
    }

    public List<RhythmPointBean> getUserDataList() {
        return userDataList;
    }

    public boolean isPoint() {
        return isPoint;
    }

    public void setDataList(List<MidiNote> dataList) {
        this.dataList = dataList;
    }

    public void setPoint(boolean point) {
        isPoint = point;
    }

    public void setPointTime(long pointTime) {
        this.pointTime = pointTime;
    }

    public void setRhythmLength(float rhythmLength) {
        this.rhythmLength = rhythmLength;
    }
    public void setUserDataList(List<RhythmPointBean> userDataList) {
        this.userDataList = userDataList;
    }
}
