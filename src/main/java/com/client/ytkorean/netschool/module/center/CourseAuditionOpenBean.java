/*
 * Unlike the interest bean, data here is one section rather than a list, so there is a single
 * title with its tabs. Each tab's videos carry a playable videoUrl and a videoImg cover instead of
 * course ids.
 */
package com.client.ytkorean.netschool.module.center;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.util.List;

/**
 * The open-course section of the course centre: tabs (DataSubBean), each with its videos.
 */
public class CourseAuditionOpenBean extends BaseDataT<CourseAuditionOpenBean.DataBean> {

    /**
     * The one section: heading, subheading and its tabs in subBean, which stays null when not
     * filled.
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
             * A free video entry: title, the URL to play and its cover picture.
             */
            public static class VideoBean {
                public String title;
                public String videoUrl;
                public String videoImg;

                public String getTitle() {
                    return title;
                }

                public String getVideoUrl() {
                    return videoUrl;
                }

                public String getVideoImg() {
                    return videoImg;
                }
            }
        }
    }
}
