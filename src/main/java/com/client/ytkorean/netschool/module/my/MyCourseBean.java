/*
 * Carries a list of class courses in which each entry wraps exactly one upcoming lesson. The
 * nested lesson type is also the element type of MyExpiredCourseBean, so a change to its fields
 * changes both answers.
 */
package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.util.List;

/**
 * The user's class courses, each with its next lesson (lessons): the course's name and the
 * lesson's title, startDate in epoch milliseconds.
 */
public class MyCourseBean extends BaseDataT<List<MyCourseBean.DataBean>> {

    public static class DataBean {
        /**
         * A single lesson object, not a list, and the only field of its entry.
         */
        public DataSubBean lessons;

        public DataSubBean getLessons() {
            return lessons;
        }

        public static class DataSubBean {
            public long id;
            public long courseId;
            public long startDate;
            public String courseName;
            public String subTitle;

            public long getId() {
                return id;
            }

            public long getCourseId() {
                return courseId;
            }

            public long getStartDate() {
                return startDate;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getSubTitle() {
                return subTitle;
            }
        }
    }
}
