/*
 * Defines the contract between the settings screen and its presenter. Presenter declares nothing,
 * while View adds to IBaseView one success callback and one failure callback each for the version
 * check, APK download, user info upload and sex update.
 */
package com.ixtenex.client.ui.me;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.ixtenex.client.module.CheckVersionData;
import com.ixtenex.client.module.user.UserInfo;

import okhttp3.ResponseBody;

public class SysSettingConstract {

    public interface Presenter {

    }

    public interface View extends IBaseView {

        void onCheckVersionSuccess(CheckVersionData checkVersionData);

        void onCheckVersionFailed(String msg);

        void onDownloadSuccess(ResponseBody body);

        void onDownloadFailed(String msg);

        void onUserInfoUpdated(UserInfo userInfo);

        void onUploadFailed(String msg);

        void onSexUpdated(int sex);

        void onSexUpdateFailed(String msg);
    }
}
