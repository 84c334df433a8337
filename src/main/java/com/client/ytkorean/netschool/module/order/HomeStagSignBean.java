package com.client.ytkorean.netschool.module.order;

import com.client.ytkorean.library_base.module.BaseDataT;

/**
 * The next unpaid instalment of the user's orders, or no data when there is none: its id, order,
 * price (e.g. "99.00") and last day of payment (text).
 */
public class HomeStagSignBean extends BaseDataT<HomeStagSignBean.DataBean> {

    public static class DataBean {
        public int id;
        public String orderNo;
        public String price;
        public String dueDate;

        public int getId() {
            return id;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getPrice() {
            return price;
        }

        public String getDueDate() {
            return dueDate;
        }
    }
}
