/*
 * Loads three paged course lists (interest, learn and open), each through its own
 * CenterCourseService endpoint built on the base URL. Each load follows the same path: it creates
 * the service, passes pageNum straight to the endpoint, composes with RxSchedulers.ioMain(),
 * subscribes, and registers the Disposable with addDisposable. Each list has its own pair of view
 * callbacks, so a failure in one load never reaches another list's error handler. The loads share
 * no state here, so they may be called in any order or at the same time.
 */
package com.client.ytkorean.netschool.ui.center.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.NetSchoolHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.client.ytkorean.netschool.module.center.AllCourseInterestBean;
import com.client.ytkorean.netschool.module.center.AllCourseLearnBean;
import com.client.ytkorean.netschool.module.center.AllCourseOpenBean;
import com.client.ytkorean.netschool.ui.center.CenterCourseService;
import com.client.ytkorean.netschool.ui.center.contract.AllCourseSubContract;

import io.reactivex.functions.Consumer;

public class AllCourseSubPresenter extends BasePresenter<AllCourseSubContract.View> implements AllCourseSubContract.Presenter {
    public AllCourseSubPresenter(AllCourseSubContract.View view) {
        super(view);
    }

    /**
     * pageNum is forwarded unchanged and no range check is done here, so a page of 0 or a negative
     * page goes to the server as given.
     */
    public void loadInterestCourses(int pageNum) {
        addDisposable(ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL).create(CenterCourseService.class).getInterestCourses(pageNum)
                .compose(RxSchedulers.ioMain())
                .subscribe(new Consumer<AllCourseInterestBean>() {
                    @Override
                    public void accept(AllCourseInterestBean bean) throws Exception {
                        // Only an exact, case-sensitive "success" shows the list; a msg of
                        // "Success" or null calls onInterestError with that same msg.
                        if ("success".equals(bean.getMsg())) {
                            view.showInterestList(bean);
                        } else {
                            view.onInterestError(bean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any failure of the stream arrives here instead of reaching the success
                        // consumer; the message passed on may be null.
                        view.onInterestError(throwable.getMessage());
                    }
                }));
    }

    /**
     * Same flow as the interest load, using the learn endpoint: a page-3 reply with msg "success"
     * goes to showLearnList, and anything else, including a stream error, goes to onLearnError.
     */
    public void loadLearnCourses(int pageNum) {
        addDisposable(ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL).create(CenterCourseService.class).getLearnCourses(pageNum)
                .compose(RxSchedulers.ioMain())
                .subscribe(new Consumer<AllCourseLearnBean>() {
                    @Override
                    public void accept(AllCourseLearnBean bean) throws Exception {
                        if ("success".equals(bean.getMsg())) {
                            view.showLearnList(bean);
                        } else {
                            view.onLearnError(bean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.onLearnError(throwable.getMessage());
                    }
                }));
    }

    /**
     * Same flow again for the open list; showOpenList gets a successful bean, and onOpenError gets
     * either the reply's msg or the exception message.
     */
    public void loadOpenCourses(int pageNum) {
        addDisposable(ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL).create(CenterCourseService.class).getOpenCourses(pageNum)
                .compose(RxSchedulers.ioMain())
                .subscribe(new Consumer<AllCourseOpenBean>() {
                    @Override
                    public void accept(AllCourseOpenBean bean) throws Exception {
                        if ("success".equals(bean.getMsg())) {
                            view.showOpenList(bean);
                        } else {
                            view.onOpenError(bean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.onOpenError(throwable.getMessage());
                    }
                }));
    }
}
