/*
 * Holds the course centre's answer for one project as three separate parts, each returned by its
 * getter as the stored object itself rather than a copy. commodityCourse is a single group already
 * shaped as a list row, while interestCourses is a plain list that NewInterestCourseBean wraps
 * into one row.
 */
package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.netschool.module.center.AllCourseOpenBean;

import java.util.List;

/**
 * The courses of one project in the course centre: the sold courses, the interest courses and the
 * open courses.
 */
public class CourseListBean extends BaseDataT<CourseListBean.DataBean> {

    public static class DataBean {
        public SupervisionCourseBean commodityCourse;
        public List<InterestCoursesBean> interestCourses;
        /**
         * Reuses the element type of AllCourseOpenBean's data rather than a type of its own.
         */
        public List<AllCourseOpenBean.DataBean> courseOpens;

        public SupervisionCourseBean getCommodityCourse() {
            return commodityCourse;
        }

        public List<InterestCoursesBean> getInterestCourses() {
            return interestCourses;
        }

        public List<AllCourseOpenBean.DataBean> getCourseOpens() {
            return courseOpens;
        }

        /**
         * Unlike CommodityCoursesBean it has no commodityId or price.
         */
        public static class InterestCoursesBean {
            public long id;
            public String name;
            public String desc;
            public String coverImg;

            public long getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getDesc() {
                return desc;
            }

            public String getCoverImg() {
                return coverImg;
            }
        }
    }
}
