/*
 * Sends the score to the evaluation API and turns the reply into a view callback. A reply whose
 * message is exactly "success" shows its data, any other message is shown as an error, and a
 * failed request shows the throwable's message. The subscription is registered through
 * addDisposable with the base presenter.
 */
package com.ixtenex.client.ui.evaluating;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.ixtenex.client.module.netBody.EvaluateSubmitBody;

public class EvaluationIntonationPresenter extends BasePresenter<EvaluationIntonationContract.View> implements EvaluationIntonationContract.Presenter{
    public EvaluationIntonationPresenter(EvaluationIntonationContract.View view) {
        super(view);
    }

    public void submitEvaluation(EvaluateSubmitBody submitBody){
        addDisposable(EvaluateApiFactory.submitEvaluation(submitBody)
                .subscribe(childResult -> {
                    if ("success".equals(childResult.getMsg())){
                        view.showResult(childResult.getData());
                    } else {
                        view.showError(childResult.getMsg());
                    }
                }, throwable -> {
                    view.showError(throwable.getMessage());
                }));
    }


}
