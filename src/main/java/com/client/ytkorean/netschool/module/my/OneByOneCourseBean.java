/*
 * Lists one-to-one lessons as flat entries with no grouping by course, each read through plain
 * getters.
 */
package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.util.List;

/**
 * The user's one-to-one lessons: title and teacher, startDate in epoch milliseconds, courseUrl the
 * live room.
 */
public class OneByOneCourseBean extends BaseDataT<List<OneByOneCourseBean.DataBean>> {

    public static class DataBean {
        /**
         * lessonId is a long, and the entry carries no course id, so among these fields the lesson
         * is known by this id alone.
         */
        public long lessonId;
        public long startDate;
        public String courseUrl;
        public String title;
        public String teacherName;

        public long getLessonId() {
            return lessonId;
        }

        public long getStartDate() {
            return startDate;
        }

        public String getCourseUrl() {
            return courseUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getTeacherName() {
            return teacherName;
        }
    }
}
