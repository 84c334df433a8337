package com.client.ytkorean.netschool.module.center;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.util.List;

/**
 * The interest courses of one tag on the all-courses screen. The JSON key "leessonId" is spelt so.
 */
public class AllCourseInterestBean extends BaseDataT<List<AllCourseInterestBean.DataBean>> {

    public static class DataBean {
        public long id;
        public long leessonId;
        public String title;
        public String subTitle;
        public String coverUrl;

        public long getId() {
            return id;
        }

        public long getLeessonId() {
            return leessonId;
        }

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getCoverUrl() {
            return coverUrl;
        }
    }
}
