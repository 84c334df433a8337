package com.client.ytkorean.netschool.ui.my.presenter;

import io.reactivex.functions.Consumer;

/**
 * Error handler for the same request. It reports through showIntroduceError, just like a rejected
 * reply.
 */
public class ClassesIntroducePresenter$2 implements Consumer<Throwable> {
    public ClassesIntroducePresenter presenter;

    ClassesIntroducePresenter$2(ClassesIntroducePresenter this$0) {
        this.presenter = this$0;
    }

    public void accept(Throwable throwable) throws Exception {
        // The throwable's message may be null.
        this.presenter.mvpView.showIntroduceError(throwable.getMessage());
    }
}
