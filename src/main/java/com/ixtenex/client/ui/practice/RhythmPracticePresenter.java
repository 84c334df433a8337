/*
 * Submits a finished practice through PracticeApiFactory. It passes the server's data to
 * showResult when the message is "success", and otherwise passes the message or error text to
 * showError.
 */
package com.ixtenex.client.ui.practice;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.ixtenex.client.module.netBody.PracticeSubmitBody;

public class RhythmPracticePresenter extends BasePresenter<RhythmPracticeContract.View> implements RhythmPracticeContract.Presenter {
    public RhythmPracticePresenter(RhythmPracticeContract.View view) {
        super(view);
    }

    public void submitPractice(PracticeSubmitBody body) {
        // No scheduler is composed here, so the callbacks run on whatever thread the Observable
        // from PracticeApiFactory delivers on.
        addDisposable(
            PracticeApiFactory.submitPractice(body)
                .subscribe(data -> {
                    if ("success".equals(data.getMsg())) {
                        view.showResult(data.getData());
                    } else {
                        view.showError(data.getMsg());
                    }
                }, throwable -> {
                    view.showError(throwable.getMessage());
                })
        );
    }
}
