/*
 * Each entry wraps its project in eduProject, so readers reach the id and name through
 * getEduProject().
 */
package com.client.ytkorean.netschool.module.exclusive;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.util.List;

/**
 * The projects (subjects) that head the pages of the course centre.
 */
public class ProjectTypeBean extends BaseDataT<List<ProjectTypeBean.DataBean>> {

    public static class DataBean {
        /**
         * eduProject stays null when the entry does not fill it, and callers must check it before
         * reading the id or name.
         */
        public EduProjectBean eduProject;

        public EduProjectBean getEduProject() {
            return eduProject;
        }

        public static class EduProjectBean {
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
}
