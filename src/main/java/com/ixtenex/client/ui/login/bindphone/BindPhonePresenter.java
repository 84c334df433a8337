/*
 * Issues the bind-phone screen's network requests and passes each outcome to the view. Every
 * method subscribes once and treats a response whose msg equals "success" as a success. It sends
 * any other msg, or a thrown error, to the matching view error callback and registers the
 * subscription with addDisposable. The two bind methods build their service from the base URL on
 * each call, while the others go through LoginApiFactory.
 */
package com.ixtenex.client.ui.login.bindphone;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.netbody.GetVerifyCodeBody;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.ixtenex.client.module.login.BindPhoneEntity;
import com.ixtenex.client.module.login.BindPhoneNewEntity;
import com.ixtenex.client.ui.login.LoginApiFactory;
import com.ixtenex.client.ui.login.LoginService;

import io.reactivex.disposables.Disposable;

import unnamed.ThrowableNoOpConsumer;

public class BindPhonePresenter extends BasePresenter<BindPhoneConstract.View>
    implements BindPhoneConstract.Presenter {

  public BindPhonePresenter(BindPhoneConstract.View t) {
    super(t);
  }

  public void loadAreaNumbers() {
    Disposable subscription = LoginApiFactory.getAreaNumList()
        .subscribe(
            mLoginDatas -> {
              // A failed or non-success area request changes nothing on the screen; errors are
              // dropped by the no-op consumer.
              if ("success".equals(mLoginDatas.getMsg()) && mLoginDatas.getData() != null) {
                view.showAreaList(mLoginDatas.getData());
              }
            },
            ThrowableNoOpConsumer.INSTANCE
        );
    addDisposable(subscription);
  }

  public void loadUserDetail() {
    Disposable subscription = LoginApiFactory.getUserDetail()
        .subscribe(
            mLoginDatas -> {
              if ("success".equals(mLoginDatas.getMsg())) {
                view.onUserInfoLoaded(mLoginDatas);
              } else {
                // Server messages and thrown errors both go to onError, which also dismisses the
                // bind dialog.
                view.onError(mLoginDatas.getMsg());
              }
            },
            throwable -> {
              view.onError(throwable.getMessage());
            }
        );
    addDisposable(subscription);
  }

  /**
   * Called only after the screen has checked that the number is non-empty.
   */
  public void requestVerifyCode(GetVerifyCodeBody body) {
    Disposable subscription = LoginApiFactory.sendVerifyCode(body)
        .subscribe(
            mLoginDatas -> {
              if ("success".equals(mLoginDatas.getMsg())) {
                view.onVerifyCodeSent(mLoginDatas);
              } else {
                view.showVerifyCodeError(mLoginDatas.getMsg());
              }
            },
            throwable -> {
              view.showVerifyCodeError(throwable.getMessage());
            }
        );
    addDisposable(subscription);
  }

  /**
   * Used when the screen has a code extra; the entity carries the area code, the verify code, the
   * number and that code.
   */
  public void bindPhone(BindPhoneEntity entity) {
    Disposable subscription = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
        .create(LoginService.class)
        .validatePhone(entity)
        .compose(RxSchedulers.ioMain())
        .subscribe(
            mLoginDatas -> {
              if ("success".equals(mLoginDatas.getMsg())) {
                view.onBindPhoneSuccess(mLoginDatas);
              } else {
                view.showBindError(mLoginDatas.getMsg());
              }
            },
            throwable -> {
              view.showBindError(throwable.getMessage());
            }
        );
    addDisposable(subscription);
  }

  /**
   * Used when there is no code extra. It sends only the verify code and the number, and reports
   * through the same two callbacks as bindPhone.
   */
  public void bindPhoneNew(BindPhoneNewEntity entity) {
    Disposable subscription = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
        .create(LoginService.class)
        .bindPhoneNew(entity)
        .compose(RxSchedulers.ioMain())
        .subscribe(
            mLoginDatas -> {
              if ("success".equals(mLoginDatas.getMsg())) {
                view.onBindPhoneSuccess(mLoginDatas);
              } else {
                view.showBindError(mLoginDatas.getMsg());
              }
            },
            throwable -> {
              view.showBindError(throwable.getMessage());
            }
        );
    addDisposable(subscription);
  }
}
