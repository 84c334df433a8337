/*
 * Fetches one page of exercises and reports it to the view. A "success" message calls
 * showExercises, and anything else calls showMessage with the server's message or the error's
 * message.
 */
package com.ixtenex.client.ui.practice;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;

public class PracticeListPresenter extends BasePresenter<PracticeListContract.View> implements PracticeListContract.Presenter {

    public PracticeListPresenter(PracticeListContract.View view) {
        super(view);
    }

    public void loadExercises(int type, int difficulty, int page, int limit) {
        // A Retrofit service is created against the DEFAULT base URL on every call. The
        // subscription goes to addDisposable.
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(PracticeService.class)
                .getExerciseList(type, difficulty, page, limit)
                .compose(RxSchedulers.ioMain())
                .subscribe(data -> {
                    // The constant comes first, so a null message counts as failure instead of
                    // throwing.
                    if ("success".equals(data.getMsg())) {
                        view.showExercises(data.getData());
                    } else {
                        view.showMessage(data.getMsg());
                    }
                }, throwable -> {
                    view.showMessage(throwable.getMessage());
                }));
    }
}
