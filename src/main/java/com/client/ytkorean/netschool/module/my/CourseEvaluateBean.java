package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.util.List;

/**
 * One page of a course's evaluations.
 */
public class CourseEvaluateBean extends BaseDataT<CourseEvaluateBean.DataBean> {

    public static class DataBean {
        public List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        /**
         * One evaluation; its fields are those that the evaluation list shows.
         */
        public static class DataListBean {
        }
    }
}
