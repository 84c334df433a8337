package com.client.ytkorean.netschool.module.order;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.util.List;

/**
 * One page of the user's orders, each with the course it bought.
 */
public class OrderNormalBean extends BaseDataT<List<OrderNormalBean.DataBean>> {

    public static class DataBean {
        public OrderBean order;
        public String img;
        public String proName;
        public String commodityName;
        public String commodityDesc;

        public OrderBean getOrder() {
            return order;
        }

        public String getImg() {
            return img;
        }

        public String getProName() {
            return proName;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public String getCommodityDesc() {
            return commodityDesc;
        }

        /**
         * status: 0 unpaid, 1 paid, 2 and 3 closed; type "1" paid by Alipay, else WeChat; times in
         * epoch milliseconds (updateTime is the payment time, 0 before); price e.g. "199.00".
         * An order paid in stages lists its instalments.
         */
        public static class OrderBean {
            public String orderNo;
            public String payOrderNo;
            public int status;
            public String type;
            public String price;
            public long createTime;
            public long updateTime;
            public List<PayInstallmentsBean> payInstallments;

            public String getOrderNo() {
                return orderNo;
            }

            public String getPayOrderNo() {
                return payOrderNo;
            }

            public int getStatus() {
                return status;
            }

            public String getType() {
                return type;
            }

            public String getPrice() {
                return price;
            }

            public long getCreateTime() {
                return createTime;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            public List<PayInstallmentsBean> getPayInstallments() {
                return payInstallments;
            }

            /**
             * An instalment: status 1 paid, 0 not yet; dueDate is its last day of payment (text).
             */
            public static class PayInstallmentsBean {
                public int id;
                public int status;
                public String price;
                public String dueDate;

                public int getId() {
                    return id;
                }

                public int getStatus() {
                    return status;
                }

                public String getPrice() {
                    return price;
                }

                public String getDueDate() {
                    return dueDate;
                }
            }
        }
    }
}
