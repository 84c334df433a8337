/*
 * Holds the response as three nested lists: sections, each with tabs, each tab with videos.
 * Readers walk the data, then getSubBean(), then getVideoBean(). The getters return the fields
 * unchanged, so a list the data does not fill stays null and must be checked before iterating.
 */
package com.client.ytkorean.netschool.module.center;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.util.List;

/**
 * The interest-course sections of the course centre: each section has tabs (DataSubBean), each
 * tab its videos. The JSON key "leessonId" is spelt so.
 */
public class CourseAuditionInterestBean extends BaseDataT<List<CourseAuditionInterestBean.DataBean>> {

    /**
     * One section: its heading and subheading, with its tabs in subBean.
     */
    public static class DataBean {
        public String title;
        public String subTitle;
        public List<DataSubBean> subBean;

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public List<DataSubBean> getSubBean() {
            return subBean;
        }

        /**
         * One tab of a section: tab is its label and videoBean holds the courses listed under it.
         */
        public static class DataSubBean {
            public int id;
            public String tab;
            public List<VideoBean> videoBean;

            public int getId() {
                return id;
            }

            public String getTab() {
                return tab;
            }

            public List<VideoBean> getVideoBean() {
                return videoBean;
            }

            /**
             * One course card. It has both id and leessonId, and readers pick the one their
             * request needs. coverUrl and icon are separate picture URLs.
             */
            public static class VideoBean {
                public long id;
                public long leessonId;
                public String title;
                public String subTitle;
                public String coverUrl;
                public String icon;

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

                public String getIcon() {
                    return icon;
                }
            }
        }
    }
}
