package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseDataT;

/**
 * Header of a course's evaluations: its project, learner count and the two ratings in percent
 * (e.g. "98"). The JSON key "goodReputatio" is spelt so.
 */
public class CourseEvaluateInfoBean extends BaseDataT<CourseEvaluateInfoBean.DataBean> {

    public static class DataBean {
        public String icon;
        public String projectName;
        public long studyNum;
        public String goodReputatio;
        public String hotSale;

        public String getIcon() {
            return icon;
        }

        public String getProjectName() {
            return projectName;
        }

        public long getStudyNum() {
            return studyNum;
        }

        public String getGoodReputatio() {
            return goodReputatio;
        }

        public String getHotSale() {
            return hotSale;
        }
    }
}
