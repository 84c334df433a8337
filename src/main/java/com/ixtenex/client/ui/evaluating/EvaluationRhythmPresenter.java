/*
 * Submits an evaluation and routes the reply to the view. A reply whose message equals "success"
 * sends its data to showResult. Any other message, or an error in the stream, goes to showError.
 * The subscription is registered through addDisposable.
 */
package com.ixtenex.client.ui.evaluating;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.ixtenex.client.module.netBody.EvaluateSubmitBody;

public class EvaluationRhythmPresenter extends BasePresenter<EvaluationRhythmContract.View> implements EvaluationRhythmContract.Presenter {
    public EvaluationRhythmPresenter(EvaluationRhythmContract.View view) {
        super(view);
    }

    public void submitEvaluation(EvaluateSubmitBody body) {
        addDisposable(EvaluateApiFactory.submitEvaluation(body)
            .subscribe(
                bean->{
                    // The literal is the receiver, so a null message falls to showError instead of
                    // throwing; the match is case-sensitive.
                    if ("success".equals(bean.getMsg())){
                        view.showResult(bean.getData());
                    }else {
                        view.showError(bean.getMsg());
                    }
                },
                throwable -> {
                    view.showError(throwable.getMessage());
                }
    ));
    }
}
