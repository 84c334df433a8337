/*
 * Supplies the login screen's network calls as RxJava Observables: each method gets the Retrofit
 * instance for BaseHttpUrl.BaseURL.DEFAULT, creates a LoginService proxy, calls one endpoint and
 * applies RxSchedulers.ioMain(). Retrofit's RxJava adapter sends nothing until the returned
 * Observable is subscribed, and each subscription makes its own request. LoginPresenter does the
 * subscribing.
 */
package com.ixtenex.client.ui.login;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.InterWebToken;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.client.ytkorean.library_base.module.login.AreaNumData;
import com.client.ytkorean.library_base.module.netbody.GetVerifyCodeBody;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;

import io.reactivex.Observable;

public class LoginApiFactory {
    /**
     * 发送验证码
     */
    public static Observable<BaseData> sendVerifyCode(final GetVerifyCodeBody getVerifyCodeBody) {
        // create is called on every invocation, so this class keeps no service proxy; the request
        // body is passed to sendSms unchanged.
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(LoginService.class)
                .sendSms(getVerifyCodeBody)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * 国家代码列表
     */
    public static Observable<AreaNumData> getAreaNumList() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(LoginService.class)
                .getAreaList()
                .compose(RxSchedulers.ioMain());
    }

    /**
     * 用户信息
     */
    public static Observable<UserDetailBean> getUserDetail() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(LoginService.class)
                .getUser()
                .compose(RxSchedulers.ioMain());
    }

    /**
     * zoom token
     */
    public static Observable<InterWebToken> getZoomToken() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(LoginService.class)
                .getZoomToken()
                .compose(RxSchedulers.ioMain());
    }
}
