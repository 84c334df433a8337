package com.client.ytkorean.netschool.ui.order.fragment;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.netschool.module.order.OrderNormalBean;

/**
 * Contract of one tab of the order list: a page of orders or an error text.
 */
public class OrderInfoContract {

    public interface View extends IBaseView {
        void showOrderList(OrderNormalBean orderListBean);

        void onError(String msg);
    }

    public interface Presenter {
        void loadOrders(int index, int limit, int page);
    }
}
