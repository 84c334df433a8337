package com.client.ytkorean.netschool.module.center;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.util.List;

/**
 * The course tags that head the pages of the all-courses screen.
 */
public class AllCourseTagBean extends BaseDataT<List<AllCourseTagBean.DataBean>> {

    public static class DataBean {
        public int id;
        public String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
