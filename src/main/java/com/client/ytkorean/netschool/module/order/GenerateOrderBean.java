package com.client.ytkorean.netschool.module.order;

import com.client.ytkorean.library_base.module.BaseDataT;

/**
 * A new order (or a new payment of its instalments) and the page that pays it.
 */
public class GenerateOrderBean extends BaseDataT<GenerateOrderBean.DataBean> {

    public static class DataBean {
        public String payUrl;
        public OrderNormalBean.DataBean.OrderBean order;

        public String getPayUrl() {
            return payUrl;
        }

        public OrderNormalBean.DataBean.OrderBean getOrder() {
            return order;
        }
    }
}
