/*
 * Holds one user record in data, read field by field through getters with no conversion.
 */
package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseDataT;

/**
 * The net school's view of the user. sex: 1 male, 2 female, other unknown; payment as in
 * StudyInfoBean.
 */
public class UserInfoBean extends BaseDataT<UserInfoBean.DataBean> {

    public static class DataBean {
        /**
         * uid is kept as text, while the other ids in this package are numbers. sex and payment
         * are plain ints, so any value the answer sends, such as 0, is stored as it is.
         */
        public String uid;
        public String nickName;
        public String icon;
        public String phone;
        public int sex;
        public int payment;

        public String getUid() {
            return uid;
        }

        public String getNickName() {
            return nickName;
        }

        public String getIcon() {
            return icon;
        }

        public String getPhone() {
            return phone;
        }

        public int getSex() {
            return sex;
        }

        public int getPayment() {
            return payment;
        }
    }
}
