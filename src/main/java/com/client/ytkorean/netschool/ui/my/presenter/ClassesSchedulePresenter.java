package com.client.ytkorean.netschool.ui.my.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.netBody.EvaluateBody;
import com.client.ytkorean.netschool.ui.my.MyCourseApiFactory;
import com.client.ytkorean.netschool.ui.my.contract.ClassesScheduleContract;

import io.reactivex.functions.Consumer;

/**
 * Submits an EvaluateBody through MyCourseApiFactory.evaluateLesson and reports the outcome to the
 * view, treating only the exact message "success" as a match.
 */
public class ClassesSchedulePresenter extends BasePresenter<ClassesScheduleContract.View> implements ClassesScheduleContract.Presenter{

    public ClassesSchedulePresenter(ClassesScheduleContract.View view) {
        super(view);
    }

    @Override
    public void submitSchedule(EvaluateBody evaluateBody) {
        // This shares evaluateLesson with submitEvaluation. Only the view callbacks differ:
        // success calls showEvaluateSuccess, and rejection or error calls showScheduleError.
        addDisposable(MyCourseApiFactory.evaluateLesson(evaluateBody)
        .subscribe(new Consumer<BaseData>() {
            @Override
            public void accept(BaseData baseData) throws Exception {
                // The literal-first equals sends a null message to showScheduleError instead of
                // throwing.
                if ("success".equals(baseData.getMsg())) {
                    mvpView.showEvaluateSuccess();
                }else {
                    mvpView.showScheduleError(baseData.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A stream error uses the same callback as a rejection, and its message may be
                // null.
                mvpView.showScheduleError(throwable.getMessage());
            }
        }));
    }
}
