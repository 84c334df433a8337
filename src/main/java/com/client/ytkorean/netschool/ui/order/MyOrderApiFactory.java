/*
 * Builds a new service proxy on each call from the net-school base URL and returns the
 * unpaid-order-count request with the shared ioMain transformer applied.
 */
package com.client.ytkorean.netschool.ui.order;

import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.NetSchoolHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.client.ytkorean.netschool.module.order.NotPayOrderCountBean;

import io.reactivex.Observable;

public class MyOrderApiFactory {
    public static Observable<NotPayOrderCountBean> getNotPayOrderCount() {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.NET_SCHOOL_URL)
                .create(MyOrderService.class)
                .getNotPayOrderCount()
                .compose(RxSchedulers.<NotPayOrderCountBean>ioMain());
    }
}
