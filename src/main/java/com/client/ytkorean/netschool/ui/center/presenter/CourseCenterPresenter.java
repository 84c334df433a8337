/*
 * Feeds the course center screen from six independent loads: center courses by page, audition
 * interest, audition open, project types, recommendations and home info. Four of these loads build
 * a CenterCourseService from the base URL and compose it with RxSchedulers.ioMain(). Project types
 * and recommendations are taken from ExcApiFactory and CenterCourseApiFactory and subscribed as
 * returned. Every load treats only a msg equal to "success" as data, and every load registers its
 * Disposable with addDisposable. Failures are split across three view callbacks (onError,
 * showError and onHomeInfoError), so each part of the screen reports its errors separately.
 */
package com.client.ytkorean.netschool.ui.center.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.NetSchoolHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.client.ytkorean.netschool.module.center.CourseAuditionInterestBean;
import com.client.ytkorean.netschool.module.center.CourseAuditionOpenBean;
import com.client.ytkorean.netschool.module.center.CourseRecommendBean;
import com.client.ytkorean.netschool.module.center.HomeInfoBean;
import com.client.ytkorean.netschool.ui.ExclusiveCourse.ExcApiFactory;
import com.client.ytkorean.netschool.ui.center.CenterCourseApiFactory;
import com.client.ytkorean.netschool.ui.center.CenterCourseService;
import com.client.ytkorean.netschool.ui.center.contract.CourseCenterContract;

import io.reactivex.functions.Consumer;

public class CourseCenterPresenter extends BasePresenter<CourseCenterContract.View> implements CourseCenterContract.Presenter {
    public CourseCenterPresenter(CourseCenterContract.View view) {
        super(view);
    }

    /**
     * pageNum (the project's id) goes to the service unchanged. A non-success msg, null included, is reported through
     * onError.
     */
    public void loadCenterCourses(int pageNum) {
        // Both the server's msg and an exception's message reach onError as a plain string, so the
        // view receives the two kinds of failure in the same form.
        addDisposable(ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL).create(CenterCourseService.class).getCenterCourses(pageNum)
                .compose(RxSchedulers.ioMain())
                .subscribe(bean -> {
                    if ("success".equals(bean.getMsg())) {
                        view.showCourseList(bean);
                    } else {
                        view.onError(bean.getMsg());
                    }
                }, e -> view.onError(e.getMessage())));
    }

    /**
     * Audition interest list. Its failures go to showError, apart from onError's two loads.
     */
    public void loadAuditionInterest() {
        // create(...) is called afresh on every load; this presenter keeps no service between
        // calls.
        addDisposable(ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL).create(CenterCourseService.class)
                .getAuditionInterest()
                .compose(RxSchedulers.ioMain())
                .subscribe(new Consumer<CourseAuditionInterestBean>() {
                    @Override
                    public void accept(CourseAuditionInterestBean bean) throws Exception {
                        if ("success".equals(bean.getMsg())) {
                            view.showAuditionInterest(bean);
                        } else {
                            view.showError(bean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.showError(throwable.getMessage());
                    }
                }));
    }

    /**
     * Audition open list, with the same success rule; failures go to showError too.
     */
    public void loadAuditionOpen() {
        // Independent of loadAuditionInterest; neither load waits for the other, so their results
        // may reach the view in either order.
        addDisposable(ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL).create(CenterCourseService.class)
                .getAuditionOpen()
                .compose(RxSchedulers.ioMain())
                .subscribe(new Consumer<CourseAuditionOpenBean>() {
                    @Override
                    public void accept(CourseAuditionOpenBean bean) throws Exception {
                        if ("success".equals(bean.getMsg())) {
                            view.showAuditionOpen(bean);
                        } else {
                            view.showError(bean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.showError(throwable.getMessage());
                    }
                }));
    }

    public void loadExclusiveCourses() {
        // No scheduler transformer is applied at this call, so both consumers run on whatever
        // thread the factory's observable delivers on. A non-success msg or an error goes to
        // onError, the same callback that loadCenterCourses uses.
        addDisposable(ExcApiFactory.getProjectTypes().subscribe(bean -> {
            if ("success".equals(bean.getMsg())) {
                view.showProjectTypes(bean);
            } else {
                view.onError(bean.getMsg());
            }
        }, e -> view.onError(e.getMessage())));
    }

    public void loadRecommendCourses() {
        // Like the project-type load, the factory stream is subscribed without compose here; its
        // failures share showError with the two audition loads.
        addDisposable(CenterCourseApiFactory.getRecommendCourses()
                .subscribe(new Consumer<CourseRecommendBean>() {
                    @Override
                    public void accept(CourseRecommendBean bean) throws Exception {
                        if ("success".equals(bean.getMsg())) {
                            view.showRecommend(bean);
                        } else {
                            view.showError(bean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.showError(throwable.getMessage());
                    }
                }));

    }

    /**
     * Home info has its own error callback, onHomeInfoError, which no other load in this presenter
     * uses, so its failure can be handled apart from the list errors.
     */
    public void loadHomeInfo() {
        addDisposable(ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL).create(CenterCourseService.class).getHomeInfo()
                .compose(RxSchedulers.ioMain())
                .subscribe(new Consumer<HomeInfoBean>() {
                    @Override
                    public void accept(HomeInfoBean bean) throws Exception {
                        // Example: a msg of "success" calls showHomeInfo(bean), a msg of "fail"
                        // calls onHomeInfoError("fail"), and a null msg calls
                        // onHomeInfoError(null).
                        if ("success".equals(bean.getMsg())) {
                            view.showHomeInfo(bean);
                        } else {
                            view.onHomeInfoError(bean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.onHomeInfoError(throwable.getMessage());
                    }
                }));
    }
}
