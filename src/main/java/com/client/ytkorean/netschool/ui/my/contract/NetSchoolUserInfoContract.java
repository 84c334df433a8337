package com.client.ytkorean.netschool.ui.my.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.my.NumAreaBean;
import com.client.ytkorean.netschool.module.my.UserInfoBean;
import com.client.ytkorean.netschool.module.netBody.MessageCodeDomainBody;

import java.io.File;

/**
 * Contract for the user info screen: profile data, area codes and save results.
 */
public class NetSchoolUserInfoContract {
    /**
     * Callbacks for profile data, area codes, save results, the SMS code and phone change steps
     * and message texts.
     */
    public interface View extends IBaseView {

        /**
         * Shows a warning text for the user info screen.
         */
        void showUserInfoWarning(String msg);

        /**
         *显示基本错误信息
         * @param errorMessage
         */
        void showUserInfoError(String errorMessage);

        /**
         * 保存用户信息结果
         * @param mUserSaveResultBean
         */
        void showUserSaveResult(BaseData mUserSaveResultBean, int type);

        /**
         * 展示区号
         * @param mNumAreaBean
         */
        void showAreaCodes(NumAreaBean mNumAreaBean);

        /**
         * 展示用户信息
         * @param userInfoBean
         */
        void showUserInfo(UserInfoBean userInfoBean);

        /**
         * 显示控制消息
         * @param msg
         */
        void showUserNotice(String msg);

        /**
         * 用户信息更新
         * @param mUserInfoBean
         */
        void showUserInfoUpdate(UserInfoBean mUserInfoBean);

        /**
         * Shows a failed request with the given error text.
         */
        void showUserInfoFailure(String errorMessage);


        /**
         * Runs after the phone number is changed.
         */
        void showPhoneChanged();

        /**
         * Runs after the SMS code is sent.
         */
        void showCodeSent();

        /**
         * The hint and tip callbacks both take plain text and differ only in presentation.
         */
        void showUserHint(String tipMessage);

        void showUserTip(String tipMessage);
    }

    public interface Presenter {
        void updateSex(int sex);

        void loadNumArea();

        void loadUserInfo();

        void uploadAvatar(File headFile);

        void sendMessageCode(MessageCodeDomainBody domainBody);

        void updateUserInfo(int type, String phone, String smsCode);
    }
}
