package com.client.ytkorean.netschool.ui.order;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.netBody.StagOrderBody;
import com.client.ytkorean.netschool.module.order.GenerateOrderBean;
import com.client.ytkorean.netschool.module.order.NotPayOrderCountBean;
import com.client.ytkorean.netschool.module.order.OrderInfoBean;
import com.client.ytkorean.netschool.module.order.OrderNormalBean;
import com.client.ytkorean.netschool.module.order.ProductInfoBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The user's net-school orders: listing, one order, the course on sale, making, paying and
 * cancelling an order.
 */
public interface MyOrderService {

    /**
     * 待支付订单数量
     */
    @GET("api/order/getNotPayOrderCount")
    Observable<NotPayOrderCountBean> getNotPayOrderCount();

    /**
     * 订单列表
     *
     * @param status -1 all, 0 unpaid, 1 paid, 3 closed
     */
    @GET("api/order/getOrderList")
    Observable<OrderNormalBean> getOrderList(@Query("status") int status, @Query("limit") int limit, @Query("page") int page);

    /**
     * 订单详情
     */
    @GET("api/order/getOrderInfo")
    Observable<OrderInfoBean> getOrderInfo(@Query("orderId") int orderId);

    /**
     * 按订单编号查询订单详情
     */
    @GET("api/order/getOrderInfoByNo")
    Observable<OrderInfoBean> getOrderInfoByNumber(@Query("orderNo") String orderNo);

    /**
     * 商品信息
     */
    @GET("api/order/getProductInfo")
    Observable<ProductInfoBean> getProductInfo(@Query("commodityId") int commodityId, @Query("projectType") int projectType);

    /**
     * 下单
     */
    @POST("api/order/generateOrder")
    Observable<GenerateOrderBean> generateOrder(@Query("commodityId") int commodityId, @Query("projectType") int projectType);

    /**
     * 选择支付方式
     *
     * @param payWay "1" Alipay, "2" WeChat
     */
    @POST("api/order/submitOrder")
    Observable<BaseData> submitOrder(@Query("orderNo") String orderNo, @Query("payWay") String payWay);

    /**
     * 支付所选的分期
     */
    @POST("api/order/generateStagingOrder")
    Observable<GenerateOrderBean> generateStagingOrder(@Body StagOrderBody body);

    /**
     * 取消订单
     */
    @POST("api/order/cancelOrder")
    Observable<BaseData> cancelOrder(@Query("orderNo") String orderNo, @Query("reason") String reason);
}
