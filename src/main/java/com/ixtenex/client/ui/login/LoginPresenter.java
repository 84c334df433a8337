/*
 * Runs the login screen's network requests and turns each reply into one View callback. Each
 * method subscribes to an Observable from LoginApiFactory, from InitApiFactory or from a
 * LoginService built inline, and hands the Disposable to addDisposable. A reply counts as success
 * only when its msg equals "success"; any other msg, including null, goes to that request's error
 * callback, and a thrown error sends its message there as well. loadAreaList differs: it reports
 * nothing on failure.
 */
package com.ixtenex.client.ui.login;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.AppConfig;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.FestivalAdBean;
import com.client.ytkorean.library_base.module.InterWebToken;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.client.ytkorean.library_base.module.login.AreaNumData;
import com.client.ytkorean.library_base.module.login.LoginData;
import com.client.ytkorean.library_base.module.netbody.GetVerifyCodeBody;
import com.client.ytkorean.library_base.module.netbody.LoginByPhoneBody;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.ixtenex.client.ui.init.InitApiFactory;

import io.reactivex.functions.Consumer;

import unnamed.ThrowableIgnoreConsumer;

public class LoginPresenter extends BasePresenter<LoginConstract.View> implements LoginConstract.Presenter {

    public LoginPresenter(LoginConstract.View view) {
        super(view);
    }

    public void sendVerifyCode(GetVerifyCodeBody getVerifyCodeBody) {
        addDisposable(LoginApiFactory.sendVerifyCode(getVerifyCodeBody)
                .subscribe(new Consumer<BaseData>() {
                    @Override
                    public void accept(BaseData response) {
                        // The constant comes first, so a null msg takes the else branch instead of
                        // throwing, and showVerifyCodeError then receives null.
                        if ("success".equals(response.getMsg())) {
                            view.showVerifyCodeSent(response);
                        } else {
                            view.showVerifyCodeError(response.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // getMessage() can return null for some exceptions, so the view may
                        // receive a null error text.
                        view.showVerifyCodeError(e.getMessage());
                    }
                })
        );
    }

    /**
     * Fetched through InitApiFactory rather than LoginApiFactory; a non-success reply and a thrown
     * error both end in showConfigError.
     */
    public void loadAppConfig() {
        addDisposable(InitApiFactory.fetchAppConfig()
                .subscribe(new Consumer<AppConfig>() {
                    @Override
                    public void accept(AppConfig data) {
                        if ("success".equals(data.getMsg())) {
                            view.showAppConfig(data);
                        } else {
                            view.showConfigError(data.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        view.showConfigError(e.getMessage());
                    }
                }));
    }

    /**
     * 节日广告
     */
    public void loadFestivalAd() {
        // Failures go to the generic showMessage callback, as no dedicated error callback exists
        // for this request.
        addDisposable(InitApiFactory.fetchFestivalAd()
                .subscribe(new Consumer<FestivalAdBean>() {
                    @Override
                    public void accept(FestivalAdBean data) {
                        if ("success".equals(data.getMsg())) {
                            view.showFestivalAd(data);
                        } else {
                            view.showMessage(data.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        view.showMessage(e.getMessage());
                    }
                }));
    }

    /**
     * Same shape as loadFestivalAd: msg "success" goes to showZoomToken, and anything else,
     * including a thrown error, goes to showMessage.
     */
    public void loadZoomToken() {
        addDisposable(LoginApiFactory.getZoomToken()
                .subscribe(new Consumer<InterWebToken>() {
                    @Override
                    public void accept(InterWebToken data) {
                        if ("success".equals(data.getMsg())) {
                            view.showZoomToken(data);
                        } else {
                            view.showMessage(data.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        view.showMessage(e.getMessage());
                    }
                }));
    }

    /**
     * 获取国家代码列表
     */
    public void loadAreaList() {
        // This loader never calls the view on failure: errors go to
        // ThrowableIgnoreConsumer.INSTANCE and an unsuccessful reply is dropped, so the screen
        // keeps whatever list it already had.
        addDisposable(LoginApiFactory.getAreaNumList()
                .subscribe(new Consumer<AreaNumData>() {
                               @Override
                               public void accept(AreaNumData bean) {
                                   // Both checks must pass. msg "success" with null data does
                                   // nothing, while msg "success" with an empty list still calls
                                   // showAreaList with that empty list.
                                   if ("success".equals(bean.getMsg())&&bean.getData()!=null) {
                                       view.showAreaList(bean.getData());
                                   }
                               }
                           }, ThrowableIgnoreConsumer.INSTANCE
                ));
    }

    public void loadUserDetail() {
        addDisposable(LoginApiFactory.getUserDetail()
                .subscribe(new Consumer<UserDetailBean>() {
                    @Override
                    public void accept(UserDetailBean bean) {
                        if ("success".equals(bean.getMsg())) {
                            view.showUserDetail(bean);
                        } else {
                            view.showMessage(bean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        view.showMessage(e.getMessage());
                    }
                }));
    }

    /**
     * 手机号登录
     */
    public void loginByPhone(LoginByPhoneBody body) {
        // Builds the LoginService call inline instead of going through LoginApiFactory, with the
        // same DEFAULT base URL and ioMain() transformer.
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(LoginService.class)
                .loginByPhone(body)
                .compose(RxSchedulers.ioMain())
                .subscribe(new Consumer<LoginData>() {
                    @Override
                    public void accept(LoginData response) {
                        if ("success".equals(response.getMsg())) {
                            view.showLoginSuccess(response);
                        } else {
                            view.showPhoneLoginError(response.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        view.showPhoneLoginError(e.getMessage());
                    }
                })
        );
    }

    /**
     * 微信登录
     */
    public void loginWechat(String code) {
        // code is sent as the code query parameter of api/auth/loginWxClient. A successful WeChat
        // login is reported through showBindSuccess, not showLoginSuccess.
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(LoginService.class)
                .loginWxClient(code)
                .compose(RxSchedulers.ioMain())
                .subscribe(new Consumer<LoginData>() {
                    @Override
                    public void accept(LoginData response) {
                        if ("success".equals(response.getMsg())) {
                            view.showBindSuccess(response);
                        } else {
                            // Codes are compared as text through String.valueOf. Example: code
                            // 1011 becomes "1011" and calls showAccountNotBound, while 1012 falls
                            // through to showWechatLoginError. The codes are checked only after
                            // msg was not "success".
                            if ("1011".equals(String.valueOf(response.getCode())) ||
                                    "10008".equals(String.valueOf(response.getCode()))) {
                                view.showAccountNotBound(response.getMsg());
                            } else {
                                view.showWechatLoginError(response.getMsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // A thrown error carries no response code, so it goes to
                        // showWechatLoginError and never to showAccountNotBound.
                        view.showWechatLoginError(e.getMessage());
                    }
                })
        );
    }
}
