package com.client.ytkorean.netschool.ui.my.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.netschool.module.my.CourseIntroduceBean;
import com.client.ytkorean.netschool.ui.my.contract.ClassesIntroduceContract;

import io.reactivex.Observable;

/**
 * The course introduction. The screen shows the introduction picture that it is handed; an
 * answer to an introduction request reaches it through the handlers $1 (reply) and $2 (failure).
 */
public class ClassesIntroducePresenter extends BasePresenter<ClassesIntroduceContract.View> implements ClassesIntroduceContract.Presenter {

    public ClassesIntroducePresenter(ClassesIntroduceContract.View view) {
        super(view);
    }

    public void loadIntroduce(Observable<CourseIntroduceBean> request) {
        addDisposable(request.subscribe(new ClassesIntroducePresenter$1(this), new ClassesIntroducePresenter$2(this)));
    }
}
