package com.client.ytkorean.netschool.module.order;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * An order paid in stages: a row of type 1 of the order list.
 */
public class OrderStagingListBean implements MultiItemEntity {
    public OrderNormalBean.DataBean data;

    public OrderStagingListBean(OrderNormalBean.DataBean data) {
        this.data = data;
    }

    public OrderNormalBean.DataBean getData() {
        return data;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
