/*
 * Fetches the unpaid-order count and passes it to the view only when the reply's message is
 * "success"; addSubscription tracks the request and errors go to a shared consumer.
 */
package com.client.ytkorean.netschool.ui.order;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

import unnamed.ThrowableSkipConsumer;

public class MyOrderPresenter extends BasePresenter<MyOrderContract.View> implements MyOrderContract.Presenter {

    public MyOrderPresenter(MyOrderContract.View baseView) {
        super(baseView);
    }

    @Override
    public void loadNotPayCount() {
        addSubscription(MyOrderApiFactory.getNotPayOrderCount()
                .subscribe(resultBean -> {
                            // Loading is dismissed before the check, so a non-success reply still
                            // clears it.
                            view.dismissLoading();
                            if ("success".equals(resultBean.getMsg())) {
                                view.showOrderCount(resultBean);
                            }
                        }
                        , ThrowableSkipConsumer.INSTANCE));
    }
}
