/*
 * Loads the user's current and expired course lists, fetches lengthen-period details for a
 * purchase, and sends the lengthen request, reporting each outcome to the view. Every method
 * follows the same shape: it starts one request and registers the subscription with addDisposable.
 * In the success consumer it compares the response message with "success". A match passes the data
 * on, while any other message and any stream error pass a message to a failure callback chosen per
 * method. loadLenthenPeriod hands its buyId back to the view together with the details, and
 * updateCourseState sends the lengthen request for a buyId.
 */
package com.client.ytkorean.netschool.ui.my.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.NetSchoolHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.client.ytkorean.netschool.module.my.LenthenPeriodBean;
import com.client.ytkorean.netschool.module.my.MyCourseBean;
import com.client.ytkorean.netschool.module.my.MyExpiredCourseBean;
import com.client.ytkorean.netschool.ui.my.MyCourseApiFactory;
import com.client.ytkorean.netschool.ui.my.MyCourseService;
import com.client.ytkorean.netschool.ui.my.contract.AllMyCourseContract;

import io.reactivex.functions.Consumer;

public class AllMyCoursePresenter extends BasePresenter<AllMyCourseContract.View> implements AllMyCourseContract.Presenter {

    public AllMyCoursePresenter(AllMyCourseContract.View view) {
        super(view);
    }

    @Override
    public void loadMyCourses() {
        // Unlike the other methods here, this one takes its stream ready-made from
        // MyCourseApiFactory and adds no compose step of its own.
        addDisposable(MyCourseApiFactory.getAwaitingClasses().subscribe(new Consumer<MyCourseBean>() {
            @Override
            public void accept(MyCourseBean myCourseBean) throws Exception {
                // The literal comes first, so a null message does not throw. For example, a
                // response whose msg is null falls to the else branch, and showLoadFailure
                // receives null.
                if ("success".equals(myCourseBean.getMsg())) {
                    mvpView.showMyCourses(myCourseBean);
                } else {
                    mvpView.showLoadFailure(myCourseBean.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A stream error reaches the view through the same callback as a rejected
                // response, and getMessage may return null.
                mvpView.showLoadFailure(throwable.getMessage());
            }
        }));
    }

    @Override
    public void loadExpiredCourses() {
        // Failures here go to showErrorMessage rather than showLoadFailure, so the view can tell a
        // failed expired-list load from a failed current-list load.
        addDisposable(ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.NET_SCHOOL).create(MyCourseService.class)
                .getHistoryCurriculum()
                .compose(RxSchedulers.<MyExpiredCourseBean>ioMain())
                .subscribe(new Consumer<MyExpiredCourseBean>() {
                    @Override
                    public void accept(MyExpiredCourseBean myExpiredCourseBean) throws Exception {
                        if ("success".equals(myExpiredCourseBean.getMsg())) {
                            mvpView.showExpiredCourses(myExpiredCourseBean);
                        }else {
                            mvpView.showErrorMessage(myExpiredCourseBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mvpView.showErrorMessage(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void loadLenthenPeriod(final long buyId) {
        addDisposable(ApiClient.getRetrofit(NetSchoolHttpUrl
                .BaseURL.NET_SCHOOL).create(MyCourseService.class)
                .getLengthenPeriod(buyId)
                .compose(RxSchedulers.<LenthenPeriodBean>ioMain())
                .subscribe(new Consumer<LenthenPeriodBean>() {
                    @Override
                    public void accept(LenthenPeriodBean lenthenPeriodBean) throws Exception {
                        if ("success".equals(lenthenPeriodBean.getMsg())) {
                            mvpView.showLengthenPeriod(lenthenPeriodBean,buyId);
                        }else {
                            mvpView.showTipMessage(lenthenPeriodBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mvpView.showTipMessage(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void updateCourseState(long buyId) {
        // Success only calls hideLoading and passes no data on. A rejected response or a stream
        // error is reported through showEmptyMessage.
        addDisposable(ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.NET_SCHOOL)
                .create(MyCourseService.class)
                .lengthenPeriod(buyId)
                .compose(RxSchedulers.<BaseData>ioMain())
                .subscribe(new Consumer<BaseData>() {
                    @Override
                    public void accept(BaseData baseData) throws Exception {
                        if ("success".equals(baseData.getMsg())) {
                            mvpView.hideLoading();
                        }else {
                            mvpView.showEmptyMessage(baseData.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mvpView.showEmptyMessage(throwable.getMessage());
                    }
                }));
    }
}
