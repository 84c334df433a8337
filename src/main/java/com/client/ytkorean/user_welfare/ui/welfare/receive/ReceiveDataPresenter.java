/*
 * Sends three requests to UserWelfareService, each built from a Retrofit instance for BASE_URL,
 * and reports every result to the View. loadReceiveData goes to showData or onError.
 * receiveWelfare wraps the claim call in showLoading and hideLoading and reports through
 * onReceiveSuccess or showError. fetchExitData reports through onExitSuccess or onError. Each
 * subscription is handed to addDisposable.
 */
package com.client.ytkorean.user_welfare.ui.welfare.receive;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.client.ytkorean.user_welfare.api.UserWelfareService;

import io.reactivex.disposables.Disposable;

public class ReceiveDataPresenter extends BasePresenter<ReceiveDataConstract.View> implements ReceiveDataConstract.Presenter{

    public ReceiveDataPresenter(ReceiveDataConstract.View view) {
        super(view);
    }

    /**
     *拉取用户数据
     */
    public void loadReceiveData() {
        UserWelfareService userWelfareService = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(UserWelfareService.class);
        Disposable dis = userWelfareService.getUserData().compose(RxSchedulers.ioMain()).subscribe(
                ( data) -> {
                    // The load counts as successful only when the message equals "success". Any
                    // other message, including null, goes to onError and closes the screen.
                    // Writing the literal first avoids a NullPointerException on a null message.
                    if ("success".equals(data.getMessage())) {
                        mView.showData(data);
                    } else {
                        mView.onError(data.getMessage());
                    }
                }, (throwable) -> {
                    mView.onError(throwable.getMessage());
                }
        );
        addDisposable(dis);
    }

    /**
     *领取福利
     */
    public void receiveWelfare(){
        mView.showLoading();
        UserWelfareService userWelfareService = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(UserWelfareService.class);
        Disposable dis = userWelfareService.userClick().compose(RxSchedulers.ioMain()).subscribe(
                ( data) -> {
                    // hideLoading is called on the success path and on the failure path, so the
                    // indicator shown above is always dismissed.
                    mView.hideLoading();
                    // The claim response is checked with getMsg, not getMessage as in
                    // loadReceiveData.
                    if ("success".equals(data.getMsg())) {
                        mView.onReceiveSuccess(data);
                    } else {
                        mView.showError(data.getMsg());
                    }
                }, (throwable) -> {
                    mView.hideLoading();
                    mView.showError(throwable.getMessage());
                }
        );
        addDisposable(dis);

    }


    /**
     *退出时调用接口
     */
    public void fetchExitData() {
        UserWelfareService userWelfareService = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(UserWelfareService.class);
        Disposable dis = userWelfareService.finishLoginFlow().compose(RxSchedulers.ioMain()).subscribe(
                ( data) -> {
                        // Every response counts as a successful exit, whatever its message. Only a
                        // failed request reaches onError, and both paths close the screen.
                        mView.onExitSuccess(data);
                }, (throwable) -> {
                    mView.onError(throwable.getMessage());
                }
        );
        addDisposable(dis);
    }
}
