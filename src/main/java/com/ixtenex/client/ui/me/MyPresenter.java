/*
 * Each public method sends one request through a MeService from service(), applies
 * RxSchedulers.ioMain() and registers the subscription with addDisposable. A reply counts as
 * success only when its msg equals "success"; any other msg, including null, or a thrown error
 * goes back to the view as text. loadUserInfo chains into loadSchoolToken only when the user has a
 * phone number.
 */
package com.ixtenex.client.ui.me;

import android.text.TextUtils;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;

/**
 * Loads the user for the Me tab, the net-school token (a user without a phone is sent to bind one
 * first) and reports a closed account to the server. A reply counts as success only when its msg
 * is "success".
 */
public class MyPresenter extends BasePresenter<MyContract.View> implements MyContract.Presenter {

    public MyPresenter(MyContract.View view) {
        super(view);
    }

    /**
     * Builds a new Retrofit service on every call, from the client for the base URL.
     */
    public MeService service() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(MeService.class);
    }

    //获取个人信息
    public void loadUserDetail() {
        addDisposable(service().getUser()
                .compose(RxSchedulers.ioMain())
                .subscribe(bean -> {
                    if ("success".equals(bean.getMsg())) {
                        view.onUserLoaded(bean);
                    } else {
                        view.showError(bean.getMsg());
                    }
                }, e -> view.showError(e.getMessage())));
    }

    //进入网校: 未绑定手机号先去绑定, 否则获取课程学习令牌
    public void loadUserInfo() {
        addDisposable(service().getUser()
                .compose(RxSchedulers.ioMain())
                .subscribe(bean -> {
                    // A success reply without data is treated as a failure, and the reply's msg is
                    // shown.
                    if (!"success".equals(bean.getMsg()) || bean.getData() == null) {
                        view.showError(bean.getMsg());
                    } else if (TextUtils.isEmpty(bean.getData().getPhone())) {
                        view.gotoBindPhone();
                    } else {
                        loadSchoolToken();
                    }
                }, e -> view.showError(e.getMessage())));
    }

    public void loadSchoolToken() {
        addDisposable(service().getZoomToken()
                .compose(RxSchedulers.ioMain())
                .subscribe(token -> {
                    // Both msg and data are checked first, so onTokenLoaded never receives null.
                    if ("success".equals(token.getMsg()) && token.getData() != null) {
                        view.onTokenLoaded(token.getData());
                    } else {
                        view.showError(token.getMsg());
                    }
                }, e -> view.showError(e.getMessage())));
    }

    //注销账号: 服务端确认后清除本地登录信息
    public void loadProgress() {
        // Unlike the other requests, failures here go to showMessage rather than showError.
        addDisposable(service().logout()
                .compose(RxSchedulers.ioMain())
                .subscribe(data -> {
                    if ("success".equals(data.getMsg())) {
                        view.onLogout();
                    } else {
                        view.showMessage(data.getMsg());
                    }
                }, e -> view.showMessage(e.getMessage())));
    }
}
