/*
 * Issues the login request and the four follow-up loads for the one-key login screen, and turns
 * each reply into a View callback. Every subscription is registered through addDisposable. A reply
 * counts as a success only when its msg equals "success" exactly, so any other msg, null included,
 * takes the failure path, as does a thrown error. Login failures go to onLoginFailed, web-token
 * and user-detail failures go to onLoginError, and app-config and festival-ad failures go to
 * onRequestFailed.
 */
package com.ixtenex.client.ui.login.onekey;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.AppConfig;
import com.client.ytkorean.library_base.module.FestivalAdBean;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.ixtenex.client.ui.init.InitApiFactory;
import com.ixtenex.client.ui.login.LoginApiFactory;
import com.ixtenex.client.ui.login.LoginService;

import io.reactivex.functions.Consumer;

public class OneLoginPresenter extends BasePresenter<OneLoginConstract.View> implements OneLoginConstract.Presenter {
    public OneLoginPresenter(OneLoginConstract.View view) {
        super(view);
    }

    public void loadAppConfig() {
        // Called from onTokenLoaded after the token is stored; a thrown error passes its message,
        // which can be null, to onRequestFailed.
        addDisposable(InitApiFactory.fetchAppConfig()
                .subscribe(new Consumer<AppConfig>() {
                    @Override
                    public void accept(AppConfig appConfig) throws Exception {
                        if ("success".equals(appConfig.getMsg())) {
                            mView.onAppConfigLoaded(appConfig);
                        } else {
                            mView.onRequestFailed(appConfig.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onRequestFailed(throwable.getMessage());
                    }
                })
        );
    }

    public void loadFestivalAd() {
        addDisposable(InitApiFactory.fetchFestivalAd()
                .subscribe(new Consumer<FestivalAdBean>() {
                    @Override
                    public void accept(FestivalAdBean festivalAdBean) throws Exception {
                        if ("success".equals(festivalAdBean.getMsg())) {
                            mView.onFestivalAdLoaded(festivalAdBean);
                        } else {
                            // A festival ad failure goes to onRequestFailed, so it does not end
                            // the login.
                            mView.onRequestFailed(festivalAdBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onRequestFailed(throwable.getMessage());
                    }
                }));
    }

    public void loadLoginToken() {
        // Any failure here ends the screen through onLoginError, unlike the app-config and
        // festival-ad loads.
        addDisposable(LoginApiFactory.getZoomToken()
                .subscribe(interWebToken -> {
                    if ("success".equals(interWebToken.getMsg())) {
                        mView.onInterWebTokenLoaded(interWebToken);
                    } else {
                        mView.onLoginError(interWebToken.getMsg());
                    }
                }, throwable -> mView.onLoginError(throwable.getMessage())));
    }

    public void loadUserDetail() {
        // Like loadLoginToken, any failure goes to onLoginError and closes the screen.
        addDisposable(LoginApiFactory.getUserDetail()
                .subscribe(userDetailBean -> {
                    if ("success".equals(userDetailBean.getMsg())) {
                        mView.onUserDetailLoaded(userDetailBean);
                    } else {
                        mView.onLoginError(userDetailBean.getMsg());
                    }
                }, throwable -> mView.onLoginError(throwable.getMessage())));
    }

    public void login(String accessCode, String appId, String bindingUrl) {
        // Builds the service from BASE_URL on each call and applies RxSchedulers.ioMain, which no
        // other request in this class does; a success reply goes to onTokenLoaded, which starts
        // the four load methods above.
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(LoginService.class)
                .geetestLogin(accessCode, appId, bindingUrl)
                .compose(RxSchedulers.ioMain())
                .subscribe(loginToken -> {
                    if ("success".equals(loginToken.getMsg())) {
                        mView.onTokenLoaded(loginToken);
                    } else {
                        mView.onLoginFailed(loginToken.getMsg());
                    }
                }, throwable -> mView.onLoginFailed(throwable.getMessage())));
    }
}
