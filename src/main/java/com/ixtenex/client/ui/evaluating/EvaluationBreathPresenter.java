/*
 * Sends the evaluation score to the server and passes the reply back to the view.
 */
package com.ixtenex.client.ui.evaluating;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.ixtenex.client.module.netBody.EvaluateSubmitBody;

public class EvaluationBreathPresenter extends BasePresenter<EvaluationBreathContract.View> implements EvaluationBreathContract.Presenter {

    public EvaluationBreathPresenter(EvaluationBreathContract.View view) {
        super(view);
    }

    /**
     * The subscription is registered through addDisposable; a reply whose msg is exactly "success"
     * shows the result, and any other msg or a thrown error goes to showError as text.
     */
    public void submitEvaluation(EvaluateSubmitBody body) {
        addDisposable(EvaluateApiFactory.submitEvaluation(body)
                .subscribe(response -> {
                    if ("success".equals(response.getMsg())) {
                        this.mView.showResult(response.getData());
                    } else {
                        this.mView.showError(response.getMsg());
                    }
                }, throwable -> {
                    this.mView.showError(throwable.getMessage());
                }));
    }
}
