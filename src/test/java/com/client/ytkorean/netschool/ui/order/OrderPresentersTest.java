package com.client.ytkorean.netschool.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.client.ytkorean.netschool.ScreenCalls;
import com.client.ytkorean.netschool.module.order.GenerateOrderBean;
import com.client.ytkorean.netschool.module.order.NotPayOrderCountBean;
import com.client.ytkorean.netschool.module.order.OrderInfoBean;
import com.client.ytkorean.netschool.module.order.OrderNormalBean;
import com.client.ytkorean.netschool.module.order.ProductInfoBean;
import com.client.ytkorean.netschool.ui.order.fragment.OrderInfoContract;
import com.client.ytkorean.netschool.ui.order.orderinfo.OrderInfoPresenter;
import com.ixtenex.client.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;

import backend.BackendServer;

/**
 * Orders through the order screens' presenters against the backend replacement: an order is made
 * unpaid, the pay page takes no money, cancelling with a reason closes it, and instalments are
 * paid only by the payment service's notice.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPresentersTest {
    private final ScreenCalls screen = new ScreenCalls();
    private OrderInfoPresenter detail;

    @Before
    public void setUp() {
        AppTestSupport.startBackend();
        detail = new OrderInfoPresenter(screen.view(com.client.ytkorean.netschool.ui.order.orderinfo.OrderInfoContract.View.class));
    }

    private String makeOrder(int commodityId) throws Exception {
        detail.loadOrderList(commodityId, 1);
        GenerateOrderBean made = screen.await("showGenerateOrder");
        try (InputStream page = new URL(made.getData().getPayUrl()).openStream()) {
            page.readAllBytes();
        }
        return made.getData().getOrder().getOrderNo();
    }

    private OrderInfoBean.DataBean order(String orderNo) {
        detail.loadOrderByNumber(orderNo);
        return screen.<OrderInfoBean>await("showOrderInfo").getData();
    }

    @Test
    public void anOrderCancelledWithAReasonIsClosedAndStaysUnpaid() throws Exception {
        AppTestSupport.login("13900000701");
        detail.loadProductInfo(2, 1);
        assertEquals("零基础声乐入门课", screen.<ProductInfoBean>await("showProductInfo").getData().getCommodityName());
        String orderNo = makeOrder(2);
        MyOrderPresenter orders = new MyOrderPresenter(screen.view(MyOrderContract.View.class));
        orders.loadNotPayCount();
        assertEquals(1, (int) screen.<NotPayOrderCountBean>await("showOrderCount").getData());

        detail.cancelOrder(orderNo, "价格有点贵");
        screen.await("showResult");
        OrderInfoBean.DataBean cancelled = order(orderNo);
        assertEquals(2, cancelled.getStatus());
        assertEquals("", cancelled.getPayOrderNo());
        orders.loadNotPayCount();
        assertEquals(0, (int) screen.<NotPayOrderCountBean>await("showOrderCount").getData());
        com.client.ytkorean.netschool.ui.order.fragment.OrderInfoPresenter tabs =
                new com.client.ytkorean.netschool.ui.order.fragment.OrderInfoPresenter(screen.view(OrderInfoContract.View.class));
        tabs.loadOrders(3, 30, 1);
        assertEquals(orderNo, screen.<OrderNormalBean>await("showOrderList").getData().get(0).getOrder().getOrderNo());
        tabs.loadOrders(1, 30, 1);
        assertTrue(screen.<OrderNormalBean>await("showOrderList").getData().isEmpty());
    }

    @Test
    public void instalmentsArePaidOnlyByThePaymentServiceAndPaidOnesCannotBeCancelled() throws Exception {
        AppTestSupport.login("13900000702");
        String orderNo = makeOrder(1);
        detail.cancelOrder(orderNo, "不想说");
        assertEquals("请选择取消原因", screen.await("onError"));
        int first = order(orderNo).getPayInstallments().get(0).getId();
        detail.generateStagingOrder(orderNo, 1, 1, Collections.singletonList(first));
        screen.await("showGenerateOrder");
        assertEquals(0, order(orderNo).getPayInstallments().get(0).getStatus());

        assertTrue(BackendServer.payOrder(orderNo));
        OrderInfoBean.DataBean paid = order(orderNo);
        assertEquals(0, paid.getStatus());
        assertEquals(1, paid.getPayInstallments().get(0).getStatus());
        assertEquals(0, paid.getPayInstallments().get(1).getStatus());
        detail.cancelOrder(orderNo, "其他");
        assertEquals("已付款的分期订单不能取消", screen.await("onError"));
    }
}
