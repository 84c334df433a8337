/*
 * Loads the evaluation detail for a page type and reports it to the introduction view. The request
 * is built from the shared Retrofit client, composed with RxSchedulers.ioMain and registered
 * through addDisposable.
 */
package com.ixtenex.client.ui.evaluating;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;

public class EvaluationIntroducePresenter extends BasePresenter<EvaluationIntroduceContract.View> implements EvaluationIntroduceContract.Presenter{


    public EvaluationIntroducePresenter(EvaluationIntroduceContract.View mView) {
        super(mView);
    }


    public void loadEvaluateDetail(int pageType){
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(EvaluateService.class)
                .getDetail(pageType)
                .compose(RxSchedulers.ioMain())
                .subscribe(baseResultBean -> {
                    // Only a message equal to "success" counts. Any other message, null included,
                    // goes to showError, and so does a request error's message, which may itself
                    // be null.
                    if ("success".equals(baseResultBean.getMsg())) {
                        mView.showDetail(baseResultBean.getData());
                    }else {
                        mView.showError(baseResultBean.getMsg());
                    }
                }, throwable -> mView.showError(throwable.getMessage())));
    }


}
