/*
 * Declares the callbacks that OrderInfoPresenter sends to the order screen, plus an empty
 * Presenter interface that the presenter implements. Each show method receives a reply whose
 * message was "success", and onError receives either the failure message or the exception text.
 */
package com.client.ytkorean.netschool.ui.order.orderinfo;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.my.BackFlowInfoBean;
import com.client.ytkorean.netschool.module.order.GenerateOrderBean;
import com.client.ytkorean.netschool.module.order.OrderInfoBean;
import com.client.ytkorean.netschool.module.order.ProductInfoBean;

/**
 * @FileName:com.client.ytkorean.netschool.ui.order.orderinfo.OrderInfoContract.java
 * @Description: 订单详情
 */

public class OrderInfoContract {
    public interface View extends IBaseView {
        void showOrderInfo(OrderInfoBean data);

        void showProductInfo(ProductInfoBean data);

        void showBackFlowInfo(BackFlowInfoBean data);

        void showResult(BaseData data);

        void onError(String msg);

        void showGenerateOrder(GenerateOrderBean data);
    }

    /**
     * Has no methods and only serves as the presenter's type.
     */
    public interface Presenter {
    }
}
