package com.client.ytkorean.netschool.module.my;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * The interest courses of a project as one row (type 1) of the course centre's course list.
 */
public class NewInterestCourseBean implements MultiItemEntity {
    public List<CourseListBean.DataBean.InterestCoursesBean> interestCourses;

    public NewInterestCourseBean(List<CourseListBean.DataBean.InterestCoursesBean> interestCourses) {
        this.interestCourses = interestCourses;
    }

    public List<CourseListBean.DataBean.InterestCoursesBean> getInterestCourses() {
        return interestCourses;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
