/*
 * Loads and changes order data for the order screen. Each request method builds a Retrofit service
 * from ApiClient for NetSchoolHttpUrl.BaseURL.HOST, composes RxSchedulers.ioMain(), subscribes,
 * and passes the subscription to addDisposable. Each reply is checked with
 * "success".equals(getMsg()): a match goes to the matching show callback, and anything else,
 * including a null message, goes to onError with that message. Stream errors reach onError through
 * Throwable.getMessage(), which can be null.
 */
package com.client.ytkorean.netschool.ui.order.orderinfo;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.NetSchoolHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.client.ytkorean.netschool.module.my.BackFlowInfoBean;
import com.client.ytkorean.netschool.module.netBody.StagOrderBody;
import com.client.ytkorean.netschool.module.order.GenerateOrderBean;
import com.client.ytkorean.netschool.module.order.OrderInfoBean;
import com.client.ytkorean.netschool.module.order.ProductInfoBean;
import com.client.ytkorean.netschool.ui.my.MyCourseService;
import com.client.ytkorean.netschool.ui.order.MyOrderService;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * @FileName:com.client.ytkorean.netschool.ui.order.orderinfo.OrderInfoPresenter.java
 * @Description: 订单详情
 */

public class OrderInfoPresenter extends BasePresenter<OrderInfoContract.View> implements OrderInfoContract.Presenter {

    public OrderInfoPresenter(OrderInfoContract.View view) {
        super(view);
    }

    /**
     * Fetches one order by its numeric id. A successful reply goes to showOrderInfo, the same
     * callback loadOrderByNumber uses, so the view handles both results the same way.
     */
    public void loadOrderDetail(int orderId) {
        mView.showLoading();
        // Retrofit's create builds a fresh service proxy on every call, and the request itself
        // starts only when subscribe runs.
        addDisposable(ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.HOST)
                .create(MyOrderService.class)
                .getOrderInfo(orderId)
                .compose(RxSchedulers.<OrderInfoBean>ioMain())
                .subscribe(new Consumer<OrderInfoBean>() {
                    @Override
                    public void accept(OrderInfoBean data) throws Exception {
                        mView.hideLoading();
                        // The constant comes first so that a null message goes to onError instead
                        // of throwing inside the consumer.
                        if ("success".equals(data.getMsg())) {
                            mView.showOrderInfo(data);
                        } else {
                            mView.onError(data.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Both consumers call hideLoading before anything else, so the indicator
                        // closes whichever way the request ends.
                        mView.hideLoading();
                        mView.onError(throwable.getMessage());
                    }
                }));
    }


    /**
     * Loads assistant info for a student through MyCourseService rather than MyOrderService. It
     * never calls showLoading or hideLoading, so it can run next to a request that owns the
     * indicator without closing that indicator early.
     */
    public void loadBackFlowInfo(int studentId) {
        addDisposable(ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.HOST)
                .create(MyCourseService.class)
                .getAssistantInfo(studentId)
                .compose(RxSchedulers.<BackFlowInfoBean>ioMain())
                .subscribe(new Consumer<BackFlowInfoBean>() {
                    @Override
                    public void accept(BackFlowInfoBean data) throws Exception {
                        if ("success".equals(data.getMsg())) {
                            mView.showBackFlowInfo(data);
                        } else {
                            mView.onError(data.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors here share onError with the order calls, so the callback alone
                        // does not say which request failed.
                        mView.onError(throwable.getMessage());
                    }
                }));
    }


    /**
     * Passes productId and productType to getProductInfo unchanged, and a successful reply goes to
     * showProductInfo.
     */
    public void loadProductInfo(int productId, int productType) {
        mView.showLoading();
        addDisposable(ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.HOST)
                .create(MyOrderService.class)
                .getProductInfo(productId, productType)
                .compose(RxSchedulers.<ProductInfoBean>ioMain())
                .subscribe(new Consumer<ProductInfoBean>() {
                    @Override
                    public void accept(ProductInfoBean data) throws Exception {
                        mView.hideLoading();
                        if ("success".equals(data.getMsg())) {
                            mView.showProductInfo(data);
                        } else {
                            mView.onError(data.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideLoading();
                        mView.onError(throwable.getMessage());
                    }
                }));
    }

    /**
     * Follows the same flow as loadOrderDetail but is keyed by the order number string instead of
     * the numeric id, and the reply also reaches showOrderInfo.
     */
    public void loadOrderByNumber(String orderNumber) {
        mView.showLoading();
        addDisposable(ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.HOST)
                .create(MyOrderService.class)
                .getOrderInfoByNumber(orderNumber)
                .compose(RxSchedulers.<OrderInfoBean>ioMain())
                .subscribe(new Consumer<OrderInfoBean>() {
                    @Override
                    public void accept(OrderInfoBean data) throws Exception {
                        mView.hideLoading();
                        if ("success".equals(data.getMsg())) {
                            mView.showOrderInfo(data);
                        } else {
                            mView.onError(data.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideLoading();
                        mView.onError(throwable.getMessage());
                    }
                }));
    }


    /**
     * Sends the order id and pay way as given. A successful reply goes to showResult, the callback
     * cancelOrder also uses, so showResult alone does not say which of the two requests finished.
     */
    public void submitOrder(String orderId, String payWay) {
        mView.showLoading();
        addDisposable(ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.HOST)
                .create(MyOrderService.class)
                .submitOrder(orderId, payWay)
                .compose(RxSchedulers.<BaseData>ioMain())
                .subscribe(new Consumer<BaseData>() {
                    @Override
                    public void accept(BaseData data) throws Exception {
                        mView.hideLoading();
                        if ("success".equals(data.getMsg())) {
                            mView.showResult(data);
                        } else {
                            mView.onError(data.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideLoading();
                        mView.onError(throwable.getMessage());
                    }
                }));
    }

    /**
     * 下单: makes an unpaid order of the product; the view takes its number from showGenerateOrder.
     */
    public void loadOrderList(int productId, int projectType) {
        // Calls generateOrder, not a list endpoint, and shares showGenerateOrder with
        // generateStagingOrder, so both results arrive at the same view callback.
        mView.showLoading();
        addDisposable(ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.HOST)
                .create(MyOrderService.class)
                .generateOrder(productId, projectType)
                .compose(RxSchedulers.<GenerateOrderBean>ioMain())
                .subscribe(new Consumer<GenerateOrderBean>() {
                    @Override
                    public void accept(GenerateOrderBean data) throws Exception {
                        mView.hideLoading();
                        if ("success".equals(data.getMsg())) {
                            mView.showGenerateOrder(data);
                        } else {
                            mView.onError(data.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideLoading();
                        mView.onError(throwable.getMessage());
                    }
                }));
    }

    /**
     * 取消订单: a "success" reply goes to showResult, which reloads the order.
     */
    public void cancelOrder(String orderNo, String reason) {
        // Sends both strings as given, with no empty check here; the check for an empty reason
        // lives in ShowDialogUtils.onCancelReasonConfirm.
        mView.showLoading();
        addDisposable(ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.HOST)
                .create(MyOrderService.class)
                .cancelOrder(orderNo, reason)
                .compose(RxSchedulers.<BaseData>ioMain())
                .subscribe(new Consumer<BaseData>() {
                    @Override
                    public void accept(BaseData data) throws Exception {
                        mView.hideLoading();
                        if ("success".equals(data.getMsg())) {
                            mView.showResult(data);
                        } else {
                            mView.onError(data.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideLoading();
                        mView.onError(throwable.getMessage());
                    }
                }));
    }

    /**
     * 提交分期信息
     *
     * @param courseId 选中课程的id
     * @param phaseList 分期号
     */
    public void generateStagingOrder(String orderNumber,int courseId,int courseType, List<Integer> phaseList) {
        // Packs the order number, course id, course type and the chosen phase numbers into one
        // StagOrderBody sent as the request body. The reply is handled exactly like
        // loadOrderList's.
        mView.showLoading();
        addDisposable(ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.HOST)
                .create(MyOrderService.class)
                .generateStagingOrder(new StagOrderBody(orderNumber,courseId,courseType, phaseList))
                .compose(RxSchedulers.<GenerateOrderBean>ioMain())
                .subscribe(new Consumer<GenerateOrderBean>() {
                    @Override
                    public void accept(GenerateOrderBean data) throws Exception {
                        mView.hideLoading();
                        if ("success".equals(data.getMsg())) {
                            mView.showGenerateOrder(data);
                        } else {
                            mView.onError(data.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideLoading();
                        mView.onError(throwable.getMessage());
                    }
                }));
    }


}
