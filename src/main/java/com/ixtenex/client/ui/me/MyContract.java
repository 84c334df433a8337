/*
 * Callbacks the "me" screen offers its presenter: messages and errors, logout, loaded user
 * details, a redirect to phone binding, and a loaded course-school token.
 */
package com.ixtenex.client.ui.me;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.InterWebToken;
import com.client.ytkorean.library_base.module.UserDetailBean;

public class MyContract {

    public interface View extends IBaseView {
        void showMessage(String msg);
        //退出登录
        void onLogout();

        void onUserLoaded(UserDetailBean bean);

        void gotoBindPhone();

        void showError(String msg);

        void onTokenLoaded(InterWebToken.DataBean token);
    }

    public interface Presenter {
    }
}
