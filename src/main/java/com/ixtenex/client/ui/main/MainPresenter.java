/*
 * Sends the main screen's network requests through MainService, run on RxSchedulers.ioMain() and
 * registered with addDisposable. Each method builds a Retrofit instance for BASE_URL. loadWindow,
 * saveChannelByUuid and fetchChannelInfo pass a response to the view only when its msg equals
 * "success". saveActivation and saveUserOperation hand their results to fixed consumers and never
 * call the view.
 */
package com.ixtenex.client.ui.main;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.event.SaveUserOperationEvent;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.ixtenex.client.module.netBody.ActionTypeBody;

import unnamed.BaseDataDiscardConsumer;
import unnamed.BaseDataIgnoreConsumer;
import unnamed.ThrowableDiscardConsumer;
import unnamed.ThrowableDropConsumer;
import unnamed.ThrowableIgnoreConsumer;
import unnamed.ThrowableNoOpConsumer;
import unnamed.ThrowableSkipConsumer;

public class MainPresenter extends BasePresenter<MainConstract.View> implements MainConstract.Presenter {


    public MainPresenter(MainConstract.View mView) {
        super(mView);
    }

    /**
     * 请求广告位
     */
    public void loadWindow() {
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(MainService.class)
                .getWindow()
                .compose(RxSchedulers.ioMain())
                .subscribe(getWindowBean -> {
                    // Comparing with the literal first means a null msg counts as a failure, with
                    // no exception thrown.
                    if ("success".equals(getWindowBean.getMsg())) {
                        mView.onWindowLoaded(getWindowBean);
                    }
                }, ThrowableDropConsumer.INSTANCE));
    }

    /**
     * 保存渠道信息
     */
    public void saveChannelByUuid(String channelId, String sellId) {
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(MainService.class)
                .saveByUuid(channelId, sellId)
                .compose(RxSchedulers.ioMain())
                .subscribe(getWindowBean -> {
                    // The BaseData from saveByUuid goes to onSaveSuccess, which stops further
                    // channel lookups.
                    if ("success".equals(getWindowBean.getMsg())) {
                        mView.onSaveSuccess(getWindowBean);
                    }
                }, ThrowableDiscardConsumer.INSTANCE));
    }

    /**
     * 获取渠道信息
     */
    public void fetchChannelInfo(String sign) {
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(MainService.class)
                .getChannelInfo(sign)
                .compose(RxSchedulers.ioMain())
                .subscribe(bean -> {
                    // A successful response goes to onChannelInfo, which calls saveChannelByUuid
                    // with the returned ids.
                    if ("success".equals(bean.getMsg())) {
                        mView.onChannelInfo(bean);
                    }
                }, ThrowableNoOpConsumer.INSTANCE));
    }

    public void saveActivation(ActionTypeBody body) {
        // The body's type is sent as a POST, and the response is passed to a discard consumer.
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(MainService.class)
                .saveActivationTime(body)
                .compose(RxSchedulers.ioMain())
                .subscribe(BaseDataDiscardConsumer.INSTANCE, ThrowableIgnoreConsumer.INSTANCE));
    }

    /**
     * 保存用户操作
     */
    public void saveUserOperation(SaveUserOperationEvent event) {
        // The event's operation and extendString become the two query parameters.
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(MainService.class)
                .saveUserOperation(event.getOperation(), event.getExtendString())
                .compose(RxSchedulers.ioMain())
                .subscribe(BaseDataIgnoreConsumer.INSTANCE, ThrowableSkipConsumer.INSTANCE));
    }
}
