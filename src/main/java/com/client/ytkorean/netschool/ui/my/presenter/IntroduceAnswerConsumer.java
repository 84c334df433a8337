/*
 * Success consumer for a course-introduction request. It shows the data when the message equals
 * "success" and otherwise sends the message, which may be null, to showIntroduceError.
 */
package com.client.ytkorean.netschool.ui.my.presenter;

import com.client.ytkorean.netschool.module.my.CourseIntroduceBean;

import io.reactivex.functions.Consumer;

public class IntroduceAnswerConsumer implements Consumer<CourseIntroduceBean> {
    public ClassesIntroducePresenter presenter;

    /**
     * Package-private, so it can only be built from within this package. The view is read through
     * the presenter on each accept instead of being stored.
     */
    IntroduceAnswerConsumer(ClassesIntroducePresenter presenter) {
        this.presenter = presenter;
    }

    public void accept(CourseIntroduceBean courseIntroduceBean) throws Exception {
        if ("success".equals(courseIntroduceBean.getMsg())) {
            this.presenter.mvpView.showIntroduce(courseIntroduceBean);
        } else {
            this.presenter.mvpView.showIntroduceError(courseIntroduceBean.getMsg());
        }
    }
}
