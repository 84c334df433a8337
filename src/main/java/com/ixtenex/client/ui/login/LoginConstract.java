/*
 * Declares the contract between the login presenter and the screens that use it: LoginPresenter
 * reports each request's outcome through View callbacks, and Presenter is an empty interface used
 * only as a type.
 */
package com.ixtenex.client.ui.login;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.AppConfig;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.FestivalAdBean;
import com.client.ytkorean.library_base.module.InterWebToken;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.client.ytkorean.library_base.module.login.AreaNumData;
import com.client.ytkorean.library_base.module.login.LoginData;

import java.util.List;

public class LoginConstract {

    /**
     * Each request ends in one callback. Success goes to the matching show method. Failures go to
     * showVerifyCodeError, showConfigError, showPhoneLoginError, showWechatLoginError or
     * showAccountNotBound, or to showMessage for the festival-ad, Zoom-token and user-detail
     * requests.
     */
    public interface View extends IBaseView {

        void showMessage(String msg);
        void showPhoneLoginError(String error);
        void showWechatLoginError(String error);
        /**
         * Called instead of showWechatLoginError when the WeChat login response code is 1011 or
         * 10008.
         */
        void showAccountNotBound(String error);
        void showVerifyCodeError(String error);
        void showConfigError(String error);

        /**
         * 验证码发送成功
         */
        void showVerifyCodeSent(BaseData response);

        /**
         * 登录成功
         */
        void showLoginSuccess(LoginData response);

        /**
         * 微信登录成功
         */
        void showBindSuccess(LoginData response);

        /**
         * 展示应用配置
         */
        void showAppConfig(AppConfig data);

        /**
         * 展示节日广告
         */
        void showFestivalAd(FestivalAdBean data);

        /**
         * 展示 ZOOM Token
         */
        void showZoomToken(InterWebToken data);

        /**
         * 展示 user
         */
        void showUserDetail(UserDetailBean data);

        /**
         * 展示区号列表
         */
        void showAreaList(List<AreaNumData.DataBean> data);

    }



    public interface Presenter {
    }

}
