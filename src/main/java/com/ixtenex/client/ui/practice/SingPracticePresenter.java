/*
 * Sends a practice submission through PracticeApiFactory and passes the reply to the view. A reply
 * whose message is exactly "success" delivers its data to showResult. Any other reply, or a stream
 * error, goes to showError.
 */
package com.ixtenex.client.ui.practice;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.ixtenex.client.module.netBody.PracticeSubmitBody;

public class SingPracticePresenter extends BasePresenter<SingPracticeContract.View> implements SingPracticeContract.Presenter {

    public SingPracticePresenter(SingPracticeContract.View mView) {
        super(mView);
    }

    public void submit(PracticeSubmitBody body) {
        addDisposable(PracticeApiFactory.submitPractice(body).subscribe(bean -> {
            if ("success".equals(bean.getMsg())) {
                mView.showResult(bean.getData());
            } else {
                mView.showError(bean.getMsg());
            }
        }, throwable -> {
            // getMessage can be null, and in that case showError receives null.
            mView.showError(throwable.getMessage());
        }));
    }
}
