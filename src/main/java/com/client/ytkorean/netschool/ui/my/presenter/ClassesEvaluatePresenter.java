/*
 * Loads one course's evaluations a page at a time, plus the course's evaluation info, and passes
 * each result to the view. Both requests build the service from the NET_SCHOOL Retrofit instance,
 * compose ioMain and register the subscription with addDisposable. Only a message equal to
 * "success" forwards data. Any other message or stream error goes to a separate failure callback
 * for each method, so the view can tell the two requests apart.
 */
package com.client.ytkorean.netschool.ui.my.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.NetSchoolHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.client.ytkorean.netschool.module.my.CourseEvaluateBean;
import com.client.ytkorean.netschool.module.my.CourseEvaluateInfoBean;
import com.client.ytkorean.netschool.ui.my.MyCourseService;
import com.client.ytkorean.netschool.ui.my.contract.ClassesEvaluateContract;

import io.reactivex.functions.Consumer;

public class ClassesEvaluatePresenter extends BasePresenter<ClassesEvaluateContract.View> implements ClassesEvaluateContract.Presenter {

    public ClassesEvaluatePresenter(ClassesEvaluateContract.View view) {
        super(view);
    }

    @Override
    public void loadCourseEvaluates(final long urlId, int page, int size) {
        // page and size are passed to getCourseEvaluate unchecked, so their range and starting
        // value are whatever the service accepts.
        addDisposable(ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.NET_SCHOOL).create(MyCourseService.class)
                .getCourseEvaluate(urlId,page,size)
                .compose(RxSchedulers.<CourseEvaluateBean>ioMain())
                .subscribe(new Consumer<CourseEvaluateBean>() {
                    @Override
                    public void accept(CourseEvaluateBean evaluateBean) throws Exception {
                        if ("success".equals(evaluateBean.getMsg())) {
                            mvpView.showEvaluateList(evaluateBean);
                        }else {
                            // The literal-first equals sends a null message here instead of
                            // throwing.
                            mvpView.showEvaluateError(evaluateBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mvpView.showEvaluateError(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void loadCourseEvaluateInfo(long urlId) {
        // Takes a urlId, as the list loader does, but calls getCourseData. Failures go to
        // showEvaluateWarning rather than showEvaluateError.
        addDisposable(ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.NET_SCHOOL).create(MyCourseService.class)
                .getCourseData(urlId)
                .compose(RxSchedulers.<CourseEvaluateInfoBean>ioMain())
                .subscribe(new Consumer<CourseEvaluateInfoBean>() {
                    @Override
                    public void accept(CourseEvaluateInfoBean evaluateInfoBean) throws Exception {
                        if ("success".equals(evaluateInfoBean.getMsg())) {
                            mvpView.showEvaluateInfo(evaluateInfoBean);
                        }else {
                            mvpView.showEvaluateWarning(evaluateInfoBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mvpView.showEvaluateWarning(throwable.getMessage());
                    }
                }));
    }
}
