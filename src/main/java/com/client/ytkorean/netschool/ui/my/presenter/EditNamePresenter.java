/*
 * Sends a new nickname to the server and reports the outcome to the edit-name view. updateName
 * builds a MyCourseService from the Retrofit client for NetSchoolHttpUrl.BaseURL.HOST, applies
 * RxSchedulers.ioMain() and registers the subscription with addDisposable. The presenter keeps no
 * state of its own.
 */
package com.client.ytkorean.netschool.ui.my.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.NetSchoolHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.client.ytkorean.netschool.ui.my.MyCourseService;
import com.client.ytkorean.netschool.ui.my.contract.EditNameConstract;

import io.reactivex.functions.Consumer;

public class EditNamePresenter extends BasePresenter<EditNameConstract.View> implements EditNameConstract.Presenter {


    public EditNamePresenter(EditNameConstract.View view) {
        super(view);
    }

    /**
     * nickname is forwarded to updateNickName as given, and empty or null text is not checked
     * here. On "success" the whole BaseData goes to showNameSaveResult. Otherwise showNameError
     * gets the msg or the exception message, and either of these can be null.
     */
    @Override
    public void updateName(String nickname) {
        addDisposable(ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.HOST).create(MyCourseService.class)
                .updateNickName(nickname)
                .compose(RxSchedulers.ioMain())
                .subscribe(new Consumer<BaseData>() {
                    @Override
                    public void accept(BaseData baseData) {
                        if ("success".equals(baseData.getMsg())) {
                            mView.showNameSaveResult(baseData);
                        } else {
                            mView.showNameError(baseData.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.showNameError(throwable.getMessage());
                    }
                }));
    }

}
