package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.util.List;

/**
 * The head of my courses: the user, today's study minutes, study days, the course-point balance,
 * and payment (1: the user has paid orders).
 */
public class StudyInfoBean extends BaseDataT<List<StudyInfoBean.DataBean>> {

    public static class DataBean {
        public String icon;
        public String nickName;
        public int payment;
        public int minutes;
        public int day;
        public String balance;

        public String getIcon() {
            return icon;
        }

        public String getNickName() {
            return nickName;
        }

        public int getPayment() {
            return payment;
        }

        public int getMinutes() {
            return minutes;
        }

        public int getDay() {
            return day;
        }

        public String getBalance() {
            return balance;
        }
    }
}
