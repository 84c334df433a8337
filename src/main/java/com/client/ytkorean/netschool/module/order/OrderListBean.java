package com.client.ytkorean.netschool.module.order;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * An order paid at once: a row of type 0 of the order list.
 */
public class OrderListBean implements MultiItemEntity {
    public OrderNormalBean.DataBean data;

    public OrderListBean(OrderNormalBean.DataBean data) {
        this.data = data;
    }

    public OrderNormalBean.DataBean getData() {
        return data;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
