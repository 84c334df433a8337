package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.util.List;

/**
 * The user's course-point balance and one page of its records.
 */
public class BalanceBean extends BaseDataT<BalanceBean.DataBean> {

    public static class DataBean {
        public EduUserExtBean eduUserExt;
        public List<RecordListBean> recordList;

        public EduUserExtBean getEduUserExt() {
            return eduUserExt;
        }

        public List<RecordListBean> getRecordList() {
            return recordList;
        }

        public static class EduUserExtBean {
            public String balance;

            public String getBalance() {
                return balance;
            }
        }

        /**
         * One record of the balance as the records list shows it: what it was for, the points it
         * added or took (e.g. "+10", "-1") and when (epoch milliseconds).
         */
        public static class RecordListBean {
            public String title;
            public String amount;
            public long createTime;

            public String getTitle() {
                return title;
            }

            public String getAmount() {
                return amount;
            }

            public long getCreateTime() {
                return createTime;
            }
        }
    }
}
