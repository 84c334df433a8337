/*
 * Maps exercise records into DataBean objects and turns their raw tempo and time fields into the
 * millisecond values that practice playback works against. getNumeratorLength derives one beat's
 * length in seconds from bpm and denominator, and getOnsetTime and getRhythmLength build on it, so
 * all three depend on bpm and denominator being set. Start and end times are stored in seconds and
 * read either raw or scaled by 1000. Three getters cut a file name out of a stored path, and
 * FileBean separately pairs a file name with its URL.
 */
package com.ixtenex.client.module.practice;

import android.text.TextUtils;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.io.Serializable;
import java.util.List;

/**
 * Binds BaseDataT's type parameter to a list of DataBean, so each parsed exercise record ends up
 * as one DataBean.
 */
public class ExerciseBean extends BaseDataT<List<ExerciseBean.DataBean>> {

    /**
     * 练习入门难度
     */
    public final static int DIFFICULTY_INTRODUCTION = 0;

    /**
     * 练习高级难度
     */
    public final static int DIFFICULTY_ADVANCED = 1;

    /**
     * 全部练习类型
     */
    public final static int PRACTICE_TYPE_ALL = 0;

    /**
     * 节奏练习类型
     */
    public final static int PRACTICE_TYPE_RHYTHM = 1;

    /**
     * 音准练习类型
     */
    public final static int PRACTICE_TYPE_INTONATION = 2;

    /**
     * Serializable, so a whole record can be put into a Bundle or Intent; every field added here
     * must also be serializable for that to keep working.
     */
    public static class DataBean implements Serializable {

        /**
         * difficulty：0入门 1高级
         */

        public int denominator;
        /**
         * Number of beats added to onsetTime in getOnsetTime, each lasting getNumeratorLength
         * seconds.
         */
        public int weakNumerator;
        /**
         * Tempo in beats per minute; getNumeratorLength divides by it, so a value of 0 gives an
         * infinite beat length in float arithmetic.
         */
        public float bpm;
        /**
         * Beat count that getRhythmLength multiplies into the total length.
         */
        public int numerator;
        public int id;
        public String singer;
        public int star;
        public int score;

        public String lyric;
        public String vocalAccompaniment;
        /**
         * Read and written through getBackdrop and setBackdrop, whose names leave out the android
         * prefix.
         */
        public String androidBackdrop;
        public String cover;
        public String songName;
        public String level;
        public int difficulty;
        /**
         * Held in seconds; getStartTime returns it times 1000 and getStartTimeSecond returns it
         * unchanged, and endTime follows the same rule.
         */
        public float startTime;
        public float endTime;
        public String mode;

        /**
         * Only the value 1 turns the onset off in isCloseOnset; 0 or any other number leaves it
         * on.
         */
        public int closeOnset;
        public float onsetTime;

        public String time;
        public int type;//1节奏练习，2音准练习

        public String getBackdrop() {
            return androidBackdrop;
        }

        /**
         * Returns the text after the last slash, so a/b/c.png gives c.png and a string without
         * slashes comes back whole. String.split drops trailing empty parts, so a path ending in a
         * slash yields the segment before it, and a string made only of slashes yields an empty
         * array, which the length check turns into an empty string.
         */
        public String getBackdropFileName() {
            if (TextUtils.isEmpty(androidBackdrop)) {
                return "";
            }

            String[] trrn = androidBackdrop.split("/");

            if (trrn.length > 0) {
                return trrn[trrn.length - 1];
            }

            return "";

        }

        public float getBpm() {
            return bpm;
        }

        public String getCover() {
            return cover;
        }

        public int getDenominator() {
            return denominator;
        }

        public int getDifficulty() {
            return difficulty;
        }

        public float getEndTime() {
            return endTime * 1000;
        }

        public float getEndTimeSecond() {
            return endTime;
        }

        public int getId() {
            return id;
        }

        public String getLevel() {
            return level;
        }

        public String getLyric() {
            return lyric;
        }

        /**
         * Same last-segment rule as getBackdropFileName, applied to the lyric path; null or empty
         * gives an empty string.
         */
        public String getLyricFileName() {
            if (TextUtils.isEmpty(lyric)) {
                return "";
            }

            String[] trrn = lyric.split("/");

            if (trrn.length > 0) {
                return trrn[trrn.length - 1];
            }

            return "";
        }

        public String getMode() {
            return mode;
        }

        public int getNumerator() {
            return numerator;
        }

        /**
         * 获取每个拍子时间长度
         */
        public float getNumeratorLength() {
            //四分音符每个拍子所需要的秒数
            float responseSecond = 1 / (getBpm() / 60F);
            // Scales the quarter-note length by denominator/4: at 120 bpm a quarter beat takes
            // 1/(120/60) = 0.5 s, so denominator 4 gives 0.5 s and denominator 8 gives 1.0 s; a
            // denominator of 0 makes the result 0.
            return responseSecond * (getDenominator() / 4F);
        }

        public float getOnsetTime() {
            // A closed onset returns 0 at once, without reading bpm or onsetTime.
            if (isCloseOnset()) {
                return 0;
            }
            // Shifts onsetTime, in seconds, by weakNumerator beats and converts to milliseconds:
            // onsetTime 1.2, bpm 120, denominator 4 and weakNumerator 2 give (1.2 + 0.5 × 2) ×
            // 1000 = 2200.
            return (onsetTime + getNumeratorLength() * getWeakNumerator()) * 1000;
        }

        /**
         * 获取总共时间长度
         */
        public float getRhythmLength() {
            // Beat length times beat count, in milliseconds: bpm 120, denominator 4 and numerator
            // 4 give 0.5 × 4 × 1000 = 2000.
            return getNumeratorLength() * getNumerator() * 1000;
        }


        public int getScore() {
            return score;
        }

        public String getSinger() {
            return singer;
        }

        public String getSongName() {
            return songName;
        }

        public int getStar() {
            return star;
        }

        public float getStartTime() {
            return startTime * 1000;
        }

        public float getStartTimeSecond() {
            return startTime;
        }

        public String getTime() {
            return time;
        }

        public int getType() {
            return type;
        }

        public String getVocalAccompaniment() {
            return vocalAccompaniment;
        }

        /**
         * Same last-segment rule as getBackdropFileName, applied to vocalAccompaniment.
         */
        public String getVocalAccompanimentFileName() {
            if (TextUtils.isEmpty(vocalAccompaniment)) {
                return "";
            }

            String[] trrn = vocalAccompaniment.split("/");

            if (trrn.length > 0) {
                return trrn[trrn.length - 1];
            }

            return "";
        }

        public int getWeakNumerator() {
            return weakNumerator;
        }

        public boolean isCloseOnset() {
            return closeOnset == 1;
        }

        public void setBackdrop(String androidBackdrop) {
            this.androidBackdrop = androidBackdrop;
        }

        public void setBpm(float bpm) {
            this.bpm = bpm;
        }

        public void setCloseOnset(int closeOnset) {
            this.closeOnset = closeOnset;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setDenominator(int denominator) {
            this.denominator = denominator;
        }

        public void setDifficulty(int difficulty) {
            this.difficulty = difficulty;
        }

        public void setEndTime(float endTime) {
            this.endTime = endTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setLyric(String lyric) {
            this.lyric = lyric;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public void setNumerator(int numerator) {
            this.numerator = numerator;
        }

        public void setOnsetTime(float onsetTime) {
            this.onsetTime = onsetTime;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setSinger(String singer) {
            this.singer = singer;
        }

        public void setSongName(String songName) {
            this.songName = songName;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public void setStartTime(float startTime) {
            this.startTime = startTime;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setVocalAccompaniment(String vocalAccompaniment) {
            this.vocalAccompaniment = vocalAccompaniment;
        }

        public void setWeakNumerator(int weakNumerator) {
            this.weakNumerator = weakNumerator;
        }
    }

    /**
     * Holds a file name and its URL, both given to the constructor and replaceable through the
     * setters; it has no tie to DataBean's fields and checks neither value.
     */
    public static class FileBean {
        public String fileName;
        public String fileUrl;

        public FileBean(String fileName, String fileUrl) {
            this.fileName = fileName;
            this.fileUrl = fileUrl;
        }

        public String getFileName() {
            return fileName;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }
    }
}
