/*
 * Fetches one page of orders over Retrofit and reports either the response or an error message to
 * the fragment's view.
 */
package com.client.ytkorean.netschool.ui.order.fragment;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.NetSchoolHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.client.ytkorean.netschool.ui.order.MyOrderService;

public class OrderInfoPresenter extends BasePresenter<OrderInfoContract.View> implements OrderInfoContract.Presenter {
    public OrderInfoPresenter(OrderInfoContract.View view) {
        super(view);
    }



    @Override
    public void loadOrders(int index, int limit, int page) {
        // Each call builds the service, runs getOrderList with index, limit and page on the
        // schedulers from RxSchedulers.ioMain, and hands the subscription to addDisposable.
        addDisposable(ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.API_URL).create(MyOrderService.class)
                .getOrderList(index, limit, page)
                .compose(RxSchedulers.ioMain())
                .subscribe(orderListBean -> {
                    // A response counts as success only when its msg is exactly "success"; any
                    // other msg, like any thrown error, goes to onError.
                    if ("success".equals(orderListBean.getMsg())) {
                        view.showOrderList(orderListBean);
                    } else {
                        view.onError(orderListBean.getMsg());
                    }
                }, throwable -> {
                    view.onError(throwable.getMessage());
                }));
    }


}
