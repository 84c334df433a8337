package com.client.ytkorean.netschool.module.center;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.util.List;

/**
 * The interest courses of one tag on the all-courses screen. An entry has the fields of a main
 * course (AllCourseLearnBean.DataBean).
 */
public class AllCourseInterestBean extends BaseDataT<List<AllCourseInterestBean.DataBean>> {

    public static class DataBean extends AllCourseLearnBean.DataBean {
    }
}
