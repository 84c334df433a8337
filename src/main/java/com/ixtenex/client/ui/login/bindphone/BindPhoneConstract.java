/*
 * Declares the callbacks BindPhonePresenter delivers to the bind-phone screen. The Presenter
 * interface is empty, so the screen calls the presenter's own public methods.
 */
package com.ixtenex.client.ui.login.bindphone;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.client.ytkorean.library_base.module.login.AreaNumData;
import com.client.ytkorean.library_base.module.login.LoginData;

import java.util.List;

public class BindPhoneConstract {
  public interface View extends IBaseView {
    void onUserInfoLoaded(UserDetailBean mLoginDatas);
    void showAreaList(List<AreaNumData.DataBean> mLoginDatas);
    void showBindError(String msg);
    void onVerifyCodeSent(BaseData msg);
    void onBindPhoneSuccess(LoginData mLoginDatas);
    void showVerifyCodeError(String msg);
    /**
     * Receives failures of the user-detail request.
     */
    void onError(String message);
  }

  public interface Presenter {
  }
}
