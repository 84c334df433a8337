/*
 * A teacher entry nests a profile (teacherExt) and a list of subject names. The whole entry, with
 * its nested beans, travels to the reservation screen as one serialized object.
 */
package com.client.ytkorean.netschool.module.exclusive;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.io.Serializable;
import java.util.List;

/**
 * The one-to-one teachers. A DataBean is handed to the reservation screen in an intent, so it is
 * Serializable.
 */
public class TeachersListBean extends BaseDataT<List<TeachersListBean.DataBean>> {

    public static class DataBean implements Serializable {
        public int userId;
        public String username;
        public TeacherExtBean teacherExt;
        /**
         * subjects holds the names of the subjects the teacher teaches and may be null when not
         * filled.
         */
        public List<SubjectsBean> subjects;

        public int getUserId() {
            return userId;
        }

        public String getUsername() {
            return username;
        }

        public TeacherExtBean getTeacherExt() {
            return teacherExt;
        }

        public List<SubjectsBean> getSubjects() {
            return subjects;
        }

        /**
         * The teacher's profile; price is the price of one half-hour lesson, e.g. "150.00".
         */
        public static class TeacherExtBean implements Serializable {
            public String icon;
            public String describe;
            public String videoUrl;
            public String price;

            public String getIcon() {
                return icon;
            }

            public String getDescribe() {
                return describe;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public String getPrice() {
                return price;
            }

            /**
             * Double.parseDouble throws a NullPointerException on a null price and a
             * NumberFormatException on text that is not a number. For example, "150.00" gives
             * 150.0.
             */
            public double getPriceDouble() {
                return Double.parseDouble(price);
            }
        }

        /**
         * This class is also Serializable because DataBean's subjects list is written out with it.
         * A non-serializable element would make serializing the whole DataBean fail.
         */
        public static class SubjectsBean implements Serializable {
            public String name;

            public String getName() {
                return name;
            }
        }
    }
}
