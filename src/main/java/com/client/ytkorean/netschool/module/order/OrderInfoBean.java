/*
 * Holds a single order with more than a list entry shows. It adds commodityId, payUrl and endTime,
 * lacks orderNo, and names the price money instead of price. Its instalments reuse OrderBean's
 * PayInstallmentsBean, so both answers share one instalment shape.
 */
package com.client.ytkorean.netschool.module.order;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.util.List;

/**
 * One order in full. status and type as in OrderNormalBean.OrderBean; money is the order's price
 * (e.g. "199.00"); endTime the end of the payment time; payUrl the page that pays it.
 */
public class OrderInfoBean extends BaseDataT<OrderInfoBean.DataBean> {

    public static class DataBean {
        public int commodityId;
        /**
         * status is an int while type stays text, matching OrderBean, so checks on type must
         * compare strings such as "1".
         */
        public int status;
        public String type;
        public String money;
        public String payOrderNo;
        public String payUrl;
        public long createTime;
        public long updateTime;
        public long endTime;
        /**
         * The getter returns the stored list itself, so edits made through it change this bean.
         */
        public List<OrderNormalBean.DataBean.OrderBean.PayInstallmentsBean> payInstallments;

        public int getCommodityId() {
            return commodityId;
        }

        public int getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }

        public String getMoney() {
            return money;
        }

        public String getPayOrderNo() {
            return payOrderNo;
        }

        public String getPayUrl() {
            return payUrl;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public List<OrderNormalBean.DataBean.OrderBean.PayInstallmentsBean> getPayInstallments() {
            return payInstallments;
        }
    }
}
