/*
 * Error consumer paired with IntroduceAnswerConsumer. It sends the throwable's message, which may
 * be null, to showIntroduceError, the same callback used for rejected responses.
 */
package com.client.ytkorean.netschool.ui.my.presenter;

import io.reactivex.functions.Consumer;

public class IntroduceFailureConsumer implements Consumer<Throwable> {
    public ClassesIntroducePresenter presenter;

    IntroduceFailureConsumer(ClassesIntroducePresenter presenter) {
        this.presenter = presenter;
    }

    public void accept(Throwable throwable) throws Exception {
        this.presenter.mvpView.showIntroduceError(throwable.getMessage());
    }
}
