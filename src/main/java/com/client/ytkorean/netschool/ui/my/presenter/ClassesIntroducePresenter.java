package com.client.ytkorean.netschool.ui.my.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.netschool.ui.my.contract.ClassesIntroduceContract;

/**
 * The course introduction. The screen shows the introduction picture that it is handed, so it
 * asks this presenter for nothing.
 */
public class ClassesIntroducePresenter extends BasePresenter<ClassesIntroduceContract.View> implements ClassesIntroduceContract.Presenter {

    public ClassesIntroducePresenter(ClassesIntroduceContract.View view) {
        super(view);
    }
}
