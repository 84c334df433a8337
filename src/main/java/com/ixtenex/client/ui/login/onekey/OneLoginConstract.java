/*
 * Defines the contract between OneLoginActivity and OneLoginPresenter: the presenter reports each
 * network reply through a View callback, and the Presenter interface declares nothing.
 */
package com.ixtenex.client.ui.login.onekey;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.AppConfig;
import com.client.ytkorean.library_base.module.FestivalAdBean;
import com.client.ytkorean.library_base.module.InterWebToken;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.client.ytkorean.library_base.module.login.LoginData;

public class OneLoginConstract {
    /**
     * onLoginFailed is used for the login request, while onLoginError is used for the web-token
     * and user-detail loads.
     */
    public interface View extends IBaseView {
        void onLoginFailed(String msg);

        void onAppConfigLoaded(AppConfig appConfigResult);

        void onFestivalAdLoaded(FestivalAdBean festivalAdResult);

        void onInterWebTokenLoaded(InterWebToken interWebTokenResult);

        void onUserDetailLoaded(UserDetailBean userDetailResult);

        void onLoginError(String msg);

        void onTokenLoaded(LoginData tokenResult);

        void onRequestFailed(String msg);

    }

    public interface Presenter {

    }
}
