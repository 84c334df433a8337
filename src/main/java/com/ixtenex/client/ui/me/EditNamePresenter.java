/*
 * Sends a nickname update through MeService and reports the outcome to its view. The subscription
 * is handed to addDisposable.
 */
package com.ixtenex.client.ui.me;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class EditNamePresenter extends BasePresenter<EditNameConstract.View> implements EditNameConstract.Presenter {

    public EditNamePresenter(EditNameConstract.View view) {
        super(view);
    }

    public void updateName(String name) {
        Disposable disposable = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(MeService.class)
                .updateNickName(name)
                .compose(RxSchedulers.ioMain())
                .subscribe(new Consumer<BaseData>() {
                    @Override
                    public void accept(BaseData data) {
                        // Only a message exactly equal to "success" counts as success. Any other
                        // message, including null, is passed unchanged to showError.
                        if ("success".equals(data.getMsg())) {
                            view.onUpdateSuccess(data);
                        } else {
                            view.showError(data.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failed request lands here. getMessage can be null, and then null
                        // reaches showError.
                        view.showError(throwable.getMessage());
                    }
                });
        addDisposable(disposable);
    }
}
