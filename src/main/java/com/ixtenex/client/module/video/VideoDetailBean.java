/*
 * Maps a video course detail response parsed by Gson: a top-level code and msg, plus a data object
 * whose fields describe one course and whose three lists hold recommended courses, labels and
 * content items. Every @SerializedName key but one matches its field name; the JSON key
 * boughtCount is read into peopleCount. The classes hold values only and validate nothing, so a
 * key missing from the JSON leaves its field null or 0.
 */
package com.ixtenex.client.module.video;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoDetailBean {

    /**
     * Nothing here checks code before data is read; a caller decides what a given code value means
     * and whether data can be used.
     */
    @SerializedName("code")
    public int code;
    /**
     * Null when the response has no data object, which callers must allow for before reading any
     * course field.
     */
    @SerializedName("data")
    public DataBean data;
    /**
     * Stored as sent; no fallback text is supplied when the key is absent.
     */
    @SerializedName("msg")
    public String msg;

    /**
     * Returns 0 when the response lacked a code, the Java default for an int field.
     */
    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static nested class so Gson can create it without a VideoDetailBean instance; the three list
     * element types are nested inside it in turn.
     */
    public static class DataBean {

        @SerializedName("id")
        public int id;
        @SerializedName("synopsis")
        public String synopsis;
        /**
         * The JSON key boughtCount fills this field, so searching the code for boughtCount finds
         * only this annotation; getPeopleCount and setPeopleCount read and write this same value.
         */
        @SerializedName("boughtCount")
        public int peopleCount;
        @SerializedName("cutline")
        public String cutline;
        /**
         * A separate key from id, so a course's own id and its series id are held apart.
         */
        @SerializedName("seriesId")
        public int seriesId;
        @SerializedName("commonProblem")
        public String commonProblem;
        /**
         * level and clevel are separate keys held as separate strings; nothing here relates or
         * converts one to the other.
         */
        @SerializedName("level")
        public String level;
        @SerializedName("title")
        public String title;
        @SerializedName("pronunciation")
        public String pronunciation;
        /**
         * Held as text, so duration arithmetic needs the caller to parse it first; courseCount
         * below is already an int.
         */
        @SerializedName("courseTime")
        public String courseTime;
        /**
         * An int field, so a non-numeric value under courseCount makes Gson parsing fail instead
         * of leaving 0.
         */
        @SerializedName("courseCount")
        public int courseCount;
        @SerializedName("purpose")
        public String purpose;
        @SerializedName("coursePoints")
        public String coursePoints;
        @SerializedName("teacherDesc")
        public String teacherDesc;
        /**
         * Kept as the raw courseVideo string; no URL parsing or check happens here.
         */
        @SerializedName("courseVideo")
        public String courseVideo;
        @SerializedName("teacherIcon")
        public String teacherIcon;
        @SerializedName("teacherName")
        public String teacherName;
        /**
         * A single label string, distinct from the labels list below, which holds LabersBean
         * objects that each have their own image URL.
         */
        @SerializedName("label")
        public String label;
        @SerializedName("clevel")
        public String clevel;
        @SerializedName("announcements")
        public String announcements;
        /**
         * Gson fills these lists from JSON arrays; an absent key leaves a list null rather than
         * empty, so iterate only after a null check.
         */
        @SerializedName("recommendCourses")
        public List<RecommendCoursesBean> recommendCourses;
        @SerializedName("labels")
        public List<LabersBean> labels;
        @SerializedName("courseContent")
        public List<CourseContentBean> courseContent;

        public String getAnnouncements() {
            return announcements;
        }

        public String getClevel() {
            return clevel;
        }

        public String getCommonProblem() {
            return commonProblem;
        }

        /**
         * Returns the stored list itself, so changes made through it affect this bean.
         */
        public List<CourseContentBean> getCourseContent() {
            return courseContent;
        }

        public int getCourseCount() {
            return courseCount;
        }

        public String getCoursePoints() {
            return coursePoints;
        }

        public String getCourseTime() {
            return courseTime;
        }

        public String getCourseVideo() {
            return courseVideo;
        }

        public String getCutline() {
            return cutline;
        }

        public int getId() {
            return id;
        }

        public String getLabel() {
            return label;
        }

        public List<LabersBean> getLabels() {
            return labels;
        }

        public String getLevel() {
            return level;
        }

        /**
         * Returns the value parsed from the boughtCount key.
         */
        public int getPeopleCount() {
            return peopleCount;
        }

        public String getPronunciation() {
            return pronunciation;
        }

        public String getPurpose() {
            return purpose;
        }

        public List<RecommendCoursesBean> getRecommendCourses() {
            return recommendCourses;
        }

        public int getSeriesId() {
            return seriesId;
        }

        public String getSynopsis() {
            return synopsis;
        }

        public String getTeacherDesc() {
            return teacherDesc;
        }

        public String getTeacherIcon() {
            return teacherIcon;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getTitle() {
            return title;
        }

        public void setAnnouncements(String announcements) {
            this.announcements = announcements;
        }

        public void setClevel(String clevel) {
            this.clevel = clevel;
        }

        public void setCommonProblem(String commonProblem) {
            this.commonProblem = commonProblem;
        }

        /**
         * Stores the given list reference itself; later changes by the caller show up in this
         * bean.
         */
        public void setCourseContent(List<CourseContentBean> courseContent) {
            this.courseContent = courseContent;
        }

        public void setCourseCount(int courseCount) {
            this.courseCount = courseCount;
        }

        public void setCoursePoints(String coursePoints) {
            this.coursePoints = coursePoints;
        }

        public void setCourseTime(String courseTime) {
            this.courseTime = courseTime;
        }

        public void setCourseVideo(String courseVideo) {
            this.courseVideo = courseVideo;
        }

        public void setCutline(String cutline) {
            this.cutline = cutline;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setLabels(List<LabersBean> labels) {
            this.labels = labels;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        /**
         * Sets the value that Gson writes out under the boughtCount key when serializing.
         */
        public void setPeopleCount(int peopleCount) {
            this.peopleCount = peopleCount;
        }

        public void setPronunciation(String pronunciation) {
            this.pronunciation = pronunciation;
        }

        public void setPurpose(String purpose) {
            this.purpose = purpose;
        }

        public void setRecommendCourses(List<RecommendCoursesBean> recommendCourses) {
            this.recommendCourses = recommendCourses;
        }

        public void setSeriesId(int seriesId) {
            this.seriesId = seriesId;
        }

        public void setSynopsis(String synopsis) {
            this.synopsis = synopsis;
        }

        public void setTeacherDesc(String teacherDesc) {
            this.teacherDesc = teacherDesc;
        }

        public void setTeacherIcon(String teacherIcon) {
            this.teacherIcon = teacherIcon;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Element type of recommendCourses; prices are strings, so comparing or summing them needs
         * parsing, and its keys repeat CourseContentBean's except background.
         */
        public static class RecommendCoursesBean {

            @SerializedName("originalPrice")
            public String originalPrice;
            @SerializedName("subTitle")
            public String subTitle;
            @SerializedName("presentPrice")
            public String presentPrice;
            @SerializedName("cover")
            public String cover;
            /**
             * Id of the recommended item itself, separate from the outer DataBean id and seriesId.
             */
            @SerializedName("id")
            public int id;
            @SerializedName("keynoteSpeaker")
            public String keynoteSpeaker;
            @SerializedName("title")
            public String title;
            @SerializedName("beLook")
            public int beLook;

            public int getBeLook() {
                return beLook;
            }

            public String getCover() {
                return cover;
            }

            public int getId() {
                return id;
            }

            public String getKeynoteSpeaker() {
                return keynoteSpeaker;
            }

            /**
             * Returns the price string exactly as parsed, with no number formatting.
             */
            public String getOriginalPrice() {
                return originalPrice;
            }

            public String getPresentPrice() {
                return presentPrice;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public String getTitle() {
                return title;
            }

            public void setBeLook(int beLook) {
                this.beLook = beLook;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setKeynoteSpeaker(String keynoteSpeaker) {
                this.keynoteSpeaker = keynoteSpeaker;
            }

            public void setOriginalPrice(String originalPrice) {
                this.originalPrice = originalPrice;
            }

            public void setPresentPrice(String presentPrice) {
                this.presentPrice = presentPrice;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Element type of labels, pairing a label text with an image URL; both stay null if their
         * keys are missing.
         */
        public static class LabersBean {

            /**
             * Kept as the string parsed, with no check that it forms a valid URL.
             */
            @SerializedName("imgUrl")
            public String imgUrl;

            @SerializedName("label")
            public String label;

            public String getImgUrl() {
                return imgUrl;
            }

            public String getLabel() {
                return label;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public void setLabel(String label) {
                this.label = label;
            }
        }

        /**
         * Element type of courseContent; it has the same keys as RecommendCoursesBean plus
         * background, so a change to a shared key must be made in both classes to keep them
         * parsing alike.
         */
        public static class CourseContentBean {

            @SerializedName("originalPrice")
            public String originalPrice;
            @SerializedName("subTitle")
            public String subTitle;
            @SerializedName("presentPrice")
            public String presentPrice;
            @SerializedName("cover")
            public String cover;
            /**
             * Id of this content item, distinct from the enclosing course's id.
             */
            @SerializedName("id")
            public int id;
            @SerializedName("keynoteSpeaker")
            public String keynoteSpeaker;
            @SerializedName("title")
            public String title;
            @SerializedName("beLook")
            public int beLook;
            /**
             * The only key this class has beyond those of RecommendCoursesBean.
             */
            @SerializedName("background")
            public String background;

            public String getBackground() {
                return background;
            }

            public int getBeLook() {
                return beLook;
            }

            public String getCover() {
                return cover;
            }

            public int getId() {
                return id;
            }

            public String getKeynoteSpeaker() {
                return keynoteSpeaker;
            }

            public String getOriginalPrice() {
                return originalPrice;
            }

            public String getPresentPrice() {
                return presentPrice;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public String getTitle() {
                return title;
            }

            public void setBackground(String background) {
                this.background = background;
            }

            public void setBeLook(int beLook) {
                this.beLook = beLook;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setKeynoteSpeaker(String keynoteSpeaker) {
                this.keynoteSpeaker = keynoteSpeaker;
            }

            public void setOriginalPrice(String originalPrice) {
                this.originalPrice = originalPrice;
            }

            public void setPresentPrice(String presentPrice) {
                this.presentPrice = presentPrice;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
