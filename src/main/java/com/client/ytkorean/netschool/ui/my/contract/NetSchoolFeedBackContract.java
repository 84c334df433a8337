package com.client.ytkorean.netschool.ui.my.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.netschool.module.my.UserInfoBean;

/**
 * Contract of the feedback screen: the user whose data the feedback page is given.
 */
public class NetSchoolFeedBackContract {

    public interface View extends IBaseView {
        void showFeedBackUserInfo(UserInfoBean userInfoBean);

        void showFeedBackError(String errorMessage);
    }

    public interface Presenter {
        void loadUserInfo();
    }
}
