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
         * One evaluation as the evaluation list shows it: who wrote it (nickName, icon), the stars
         * given (grade, 1 to 5), the text and when (epoch milliseconds).
         */
        public static class DataListBean {
            public String nickName;
            public String icon;
            public int grade;
            public String content;
            public long createTime;

            public String getNickName() {
                return nickName;
            }

            public String getIcon() {
                return icon;
            }

            public int getGrade() {
                return grade;
            }

            public String getContent() {
                return content;
            }

            public long getCreateTime() {
                return createTime;
            }
        }
    }
}
