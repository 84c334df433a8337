/*
 * Fetches six kinds of startup data and hands each reply to the InitConstract view: app config,
 * festival ad, a token from LoginApiFactory, recent live status, user detail and a version check.
 * Every load follows one pattern. A reply whose msg is exactly "success" goes to the matching show
 * method. Any other msg, and any stream error, is passed as text to a fallback callback. Each
 * subscription is handed to addDispose so the base presenter can track it, and the loads share no
 * state, so they can be called in any order.
 */
package com.ixtenex.client.ui.init;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.OnlineStatusBean;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.ixtenex.client.ui.login.LoginApiFactory;

import io.reactivex.functions.Consumer;

public class InitPresenter extends BasePresenter<InitConstract.View> implements InitConstract.Presenter {
    public InitPresenter(InitConstract.View view) {
        super(view);
    }

    public void loadAppConfig() {
        // Unlike the festival, live-status and version loads, a failed config reply goes to
        // showError rather than resetUpdateFlag.
        addDispose(InitApiFactory.fetchAppConfig().subscribe(appConfig -> {
            // Putting the literal first keeps a null msg from throwing; a null msg simply takes
            // the else branch and is forwarded as null.
            if ("success".equals(appConfig.getMsg())) {
                view.showAppConfig(appConfig);
            } else {
                view.showError(appConfig.getMsg());
            }
        }, throwable -> view.showError(throwable.getMessage())));
    }

    public void loadFestivalAd() {
        addDispose(InitApiFactory.fetchFestivalAd().subscribe(festivalAdBean -> {
            if ("success".equals(festivalAdBean.getMsg())) {
                view.showFestivalAd(festivalAdBean);
            } else {
                view.resetUpdateFlag(festivalAdBean.getMsg());
            }
        }, throwable -> view.resetUpdateFlag(throwable.getMessage())));
    }

    public void loadZoomToken() {
        // A non-success reply and a stream error both go to showMessage, the same fallback that
        // loadUserDetail uses.
        addDispose(LoginApiFactory.getZoomToken().subscribe(interWebToken -> {
            if ("success".equals(interWebToken.getMsg())) {
                view.showInterWebToken(interWebToken);
            } else {
                view.showMessage(interWebToken.getMsg());
            }
        }, throwable -> view.showMessage(throwable.getMessage())));
    }

    public void loadOnlineStatus() {
        // This load and loadUserDetail build the service inline from BASE_URL and apply
        // RxSchedulers.ioMain before subscribing.
        addDispose(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(InitService.class)
                .getRecentlyLive().compose(RxSchedulers.ioMain())
                .subscribe(new Consumer<OnlineStatusBean>() {
                    @Override
                    public void accept(OnlineStatusBean onlineStatusBean) throws Exception {
                        if ("success".equals(onlineStatusBean.getMsg())) {
                            view.showOnlineStatus(onlineStatusBean);
                        } else {
                            view.resetUpdateFlag(onlineStatusBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.resetUpdateFlag(throwable.getMessage());
                    }
                }));
    }

    public void loadUserDetail() {
        addDispose(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(InitService.class)
                .getUserDetail().compose(RxSchedulers.ioMain())
                .subscribe(new Consumer<UserDetailBean>() {
                    @Override
                    public void accept(UserDetailBean baseData) throws Exception {
                        if ("success".equals(baseData.getMsg())) {
                            view.showUserDetail(baseData);
                        } else {
                            view.showMessage(baseData.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.showMessage(throwable.getMessage());
                    }
                }));
    }

    public void loadCheckVersion() {
        addDispose(InitApiFactory.fetchCheckVersion().subscribe(checkVersionData -> {
            if ("success".equals(checkVersionData.getMsg())) {
                view.showCheckVersion(checkVersionData);
            }else {
                view.resetUpdateFlag(checkVersionData.getMsg());
            }
        }, throwable -> {
            // A version-check failure reuses resetUpdateFlag with the error text, which may be
            // null.
            view.resetUpdateFlag(throwable.getMessage());
        }));
    }
}
