/*
 * Holds the detail of one evaluation item as the payload of the generic BaseDataT wrapper, with
 * DataBean carrying resource path strings and a list of ExtendBean segments. The file-name getters
 * on both nested classes work the same way: they take whatever follows the last "/" of a stored
 * path and return "" when there is nothing to take. ExtendBean also keeps a mutable per-segment
 * state, which takes the values of its four constants, and a MidiFile slot that only its setter
 * fills. Each ExtendBean can act as a Comparator that orders segments from the highest noteNumber
 * to the lowest.
 */
package com.ixtenex.client.module.evaluating;

import android.text.TextUtils;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.ixtenex.client.midisheetmusic.MidiFile;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;

public class EvaluateDetailBean extends BaseDataT<EvaluateDetailBean.DataBean> {
    /**
     * Evaluation detail exposed as the wrapper's typed payload; both this class and ExtendBean
     * implement Serializable, so a whole DataBean can go through Java serialization together with
     * its segment list.
     */
    public static class DataBean implements Serializable {
        public String actionOn;
        public String announcements;
        public String appraisalPurpose;
        public String backdrop;
        public int id;
        public String mid;
        public String musicScore;
        public int type;
        public String videoUrl;
        public String vocalAccompaniment;
        /**
         * The field is named extendList while its accessors are getExtend and setExtend, so a
         * rename here changes the member the accessors touch, not the accessor names.
         */
        public List<ExtendBean> extendList;

        public String getActionOn() {
            return actionOn;
        }

        public String getAnnouncements() {
            return announcements;
        }

        public String getAppraisalPurpose() {
            return appraisalPurpose;
        }

        public String getBackdrop() {
            return backdrop;
        }

        /**
         * Splits backdrop on "/" and returns the last piece, so "a/b/c.png" gives "c.png" and a
         * path with no slash is returned whole. String.split drops trailing empty strings: "a/b/"
         * gives ["a","b"] and so "b", and "/" gives an empty array, which is why the length check
         * is needed before indexing. A null or empty backdrop returns "" without splitting.
         */
        public String getBackdropFileName() {
            if (TextUtils.isEmpty(backdrop)) {
                return "";
            } else {
                String[] backdropArray = backdrop.split("/");
                if (backdropArray.length > 0) {
                    return backdropArray[backdropArray.length - 1];
                } else {
                    return "";
                }
            }
        }

        public List<ExtendBean> getExtend() {
            return extendList;
        }

        public int getId() {
            return id;
        }

        public String getMid() {
            return mid;
        }

        /**
         * Same last-segment rule as getBackdropFileName, applied to mid: null or empty returns "",
         * and a value made only of slashes also returns "".
         */
        public String getMidFileName() {
            if (TextUtils.isEmpty(mid)) {
                return "";
            } else {
                String[] midArray = mid.split("/");
                if (midArray.length > 0) {
                    return midArray[midArray.length - 1];
                } else {
                    return "";
                }
            }
        }

        public String getMusicScore() {
            return musicScore;
        }

        public int getType() {
            return type;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getVocalAccompaniment() {
            return vocalAccompaniment;
        }

        /**
         * Same last-segment rule applied to vocalAccompaniment, so "x/y/v.mp3" gives "v.mp3".
         */
        public String getVocalAccompanimentFileName() {
            if (TextUtils.isEmpty(vocalAccompaniment)) {
                return "";
            } else {
                String[] vocalAccompanimentArray = vocalAccompaniment.split("/");
                if (vocalAccompanimentArray.length > 0) {
                    return vocalAccompanimentArray[vocalAccompanimentArray.length - 1];
                } else {
                    return "";
                }
            }
        }

        public void setActionOn(String actionOn) {
            this.actionOn = actionOn;
        }

        public void setAnnouncements(String announcements) {
            this.announcements = announcements;
        }

        public void setAppraisalPurpose(String appraisalPurpose) {
            this.appraisalPurpose = appraisalPurpose;
        }

        public void setBackdrop(String backdrop) {
            this.backdrop = backdrop;
        }

        public void setExtend(List<ExtendBean> extend) {
            this.extendList = extend;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public void setMusicScore(String musicScore) {
            this.musicScore = musicScore;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public void setVocalAccompaniment(String vocalAccompaniment) {
            this.vocalAccompaniment = vocalAccompaniment;
        }

        /**
         * One segment of the evaluation; the comparator it implements reads only its two
         * arguments, so any instance can be passed as the comparator when sorting a list of
         * segments.
         */
        public static class ExtendBean implements Comparator<ExtendBean>, Serializable {
            // 评测数据数组-正常
            public static final int EXTEND_STATE_NORMAL = 0;
            // 评测数据数组-正在演唱
            public static final int EXTEND_STATE_ING = 1;
            // 评测数据数组-正确
            public static final int EXTEND_STATE_RIGHT = 2;
            // 评测数据数组-不正确
            public static final int EXTEND_STATE_ERROR = 3;

            public String name;
            public String mid;
            public String mp3Url;
            /**
             * Sort key used by compare; a higher value places the segment earlier.
             */
            public int noteNumber;
            public int frontTime;
            /**
             * Holds one of EXTEND_STATE_NORMAL, EXTEND_STATE_ING, EXTEND_STATE_RIGHT or
             * EXTEND_STATE_ERROR, and is 0, the NORMAL value, until it is set.
             */
            public int state;
            public MidiFile midiFile;

            public int getFrontTime() {
                return frontTime;
            }

            public String getMid() {
                return mid;
            }

            /**
             * Last "/" segment of mid, with the same empty and null handling as the outer
             * getMidFileName.
             */
            public String getMidFileName() {
                if (TextUtils.isEmpty(mid)) {
                    return "";
                } else {
                    String[] midArray = mid.split("/");
                    if (midArray.length > 0) {
                        return midArray[midArray.length - 1];
                    } else {
                        return "";
                    }
                }
            }

            public MidiFile getMidiFile() {
                return midiFile;
            }

            /**
             * Last "/" segment of mp3Url, so ".../track.mp3" gives "track.mp3"; null or empty
             * returns "".
             */
            public String getMp3FileName() {
                if (TextUtils.isEmpty(mp3Url)) {
                    return "";
                } else {
                    String[] mp3Array = mp3Url.split("/");
                    if (mp3Array.length > 0) {
                        return mp3Array[mp3Array.length - 1];
                    } else {
                        return "";
                    }
                }
            }

            public String getMp3Url() {
                return mp3Url;
            }

            public String getName() {
                return name;
            }

            public int getNoteNumber() {
                return noteNumber;
            }

            public int getState() {
                return state;
            }

            public void setFrontTime(int frontTime) {
                this.frontTime = frontTime;
            }

            public void setMid(String mid) {
                this.mid = mid;
            }

            public void setMidiFile(MidiFile midiFile) {
                this.midiFile = midiFile;
            }

            public void setMp3Url(String mp3Url) {
                this.mp3Url = mp3Url;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNoteNumber(int noteNumber) {
                this.noteNumber = noteNumber;
            }

            public void setState(int state) {
                this.state = state;
            }

            @Override
            public int compare(ExtendBean o1, ExtendBean o2) {
                if (o1.getNoteNumber() > o2.getNoteNumber()) {
                    return -1;
                } else if (o1.getNoteNumber() < o2.getNoteNumber()) {
                    return 1;
                }
                return 0;
            }
        }
    }
}
