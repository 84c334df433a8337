/*
 * Defines the MVP contract for the launch screen. View is what InitActivity implements, with one
 * callback for each startup result (config, online status, version, web token, festival ad, user
 * detail) plus message, error and raw-body hooks. Presenter declares no methods, so the
 * presenter's calls are not bound by this contract.
 */
package com.ixtenex.client.ui.init;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.AppConfig;
import com.client.ytkorean.library_base.module.FestivalAdBean;
import com.client.ytkorean.library_base.module.InterWebToken;
import com.client.ytkorean.library_base.module.OnlineStatusBean;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.ixtenex.client.module.CheckVersionData;

import okhttp3.ResponseBody;

public class InitConstract {
    public interface View extends IBaseView {
        void showAppConfig(AppConfig appConfig);

        void showOnlineStatus(OnlineStatusBean onlineStatusBean);

        void showCheckVersion(CheckVersionData response);

        void showInterWebToken(InterWebToken interWebToken);

        void showFestivalAd(FestivalAdBean festivalAdBean);

        void showUserDetail(UserDetailBean userDetailBean);

        void showMessage(String text);

        void showResponseBody(ResponseBody response);

        void onTextReceived(String msg);

        /**
         * InitActivity uses this only to clear its update-prompt flag, so that pending launch
         * messages can open MainActivity.
         */
        void resetUpdateFlag(String msg);

        void showError(String msg);
    }

    public interface Presenter {
    }
}
