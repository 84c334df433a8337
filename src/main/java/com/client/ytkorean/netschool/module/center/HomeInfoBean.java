package com.client.ytkorean.netschool.module.center;

import com.client.ytkorean.library_base.module.BaseDataT;

/**
 * Header of the course centre: the user and how many courses and one-to-one lessons they have.
 */
public class HomeInfoBean extends BaseDataT<HomeInfoBean.DataBean> {

    public static class DataBean {
        public String icon;
        public String nickName;
        public int courseNum;
        public int startCourseNum;
        public int oneToOneNum;

        public String getIcon() {
            return icon;
        }

        public String getNickName() {
            return nickName;
        }

        public int getCourseNum() {
            return courseNum;
        }

        public int getStartCourseNum() {
            return startCourseNum;
        }

        public int getOneToOneNum() {
            return oneToOneNum;
        }
    }
}
