package com.client.ytkorean.netschool.module.center;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.util.List;

/**
 * Recommended courses: groups (DataBean) of tabs (DataSubBean), each tab with its videos. A
 * group's id is its course tag (AllCourseTagBean), which is also the course type that colours its
 * buttons: 1 small languages, 2 English, 3 art.
 */
public class CourseRecommendBean extends BaseDataT<List<CourseRecommendBean.DataBean>> {

    public static class DataBean {
        public int id;
        public String title;
        public List<DataSubBean> subBean;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public List<DataSubBean> getSubBean() {
            return subBean;
        }

        public static class DataSubBean {
            public String tab;
            public List<VideoBean> videoBean;

            public String getTab() {
                return tab;
            }

            public List<VideoBean> getVideoBean() {
                return videoBean;
            }

            public static class VideoBean {
                public long id;
                public long sectionId;
                public String title;
                public String subTitle;
                public String coverUrl;

                public long getId() {
                    return id;
                }

                public long getSectionId() {
                    return sectionId;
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
    }
}
