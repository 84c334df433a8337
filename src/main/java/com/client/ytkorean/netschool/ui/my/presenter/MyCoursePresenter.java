/*
 * Loads the data for the my-course screen and passes each result to MyCourseContract.View. Each of
 * the eight entry points starts one independent request, either through an api factory or straight
 * from a MyCourseService built on the Retrofit client for NetSchoolHttpUrl.BaseURL.HOST, and
 * registers it with addDisposable. Apart from loadOrders, each success consumer checks msg against
 * the literal "success". A match goes to that method's show method, any other msg goes to its own
 * message method, and the error consumer sends throwable.getMessage() to the same place. The
 * presenter has no fields, so its calls share only mView and need no particular order.
 */
package com.client.ytkorean.netschool.ui.my.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.NetSchoolHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.client.ytkorean.netschool.module.center.CourseRecommendBean;
import com.client.ytkorean.netschool.module.my.MyCourseBean;
import com.client.ytkorean.netschool.module.my.OneByOneCourseBean;
import com.client.ytkorean.netschool.module.my.StudyInfoBean;
import com.client.ytkorean.netschool.ui.center.CenterCourseApiFactory;
import com.client.ytkorean.netschool.ui.my.MyCourseApiFactory;
import com.client.ytkorean.netschool.ui.my.MyCourseService;
import com.client.ytkorean.netschool.ui.my.contract.MyCourseContract;
import com.client.ytkorean.netschool.ui.order.MyOrderApiFactory;

import io.reactivex.functions.Consumer;

public class MyCoursePresenter extends BasePresenter<MyCourseContract.View> implements MyCourseContract.Presenter {

    public MyCoursePresenter(MyCourseContract.View view) {
        super(view);
    }

    /**
     * id is passed to cancelClass unchanged. Because the literal comes first in equals, a null msg
     * takes the else branch, and showMyCourseHint then receives null.
     */
    @Override
    public void removeCourse(long id) {
        // Calls made through the api factories have no compose step here, so any thread switching
        // is up to the factory. A successful cancel goes to showCancelSuccess.
        addDisposable(MyCourseApiFactory.cancelClass(id).subscribe(new Consumer<BaseData>() {
            @Override
            public void accept(BaseData baseData) {
                if ("success".equals(baseData.getMsg())) {
                    mView.showCancelSuccess();
                } else {
                    mView.showMyCourseHint(baseData.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                mView.showMyCourseHint(throwable.getMessage());
            }
        }));
    }

    /**
     * The one-on-one schedule arrives as a OneByOneCourseBean. A non-success msg and an error
     * message both end in showMyCourseInfo, so the view cannot tell them apart by the callback
     * alone.
     */
    @Override
    public void loadOneByOneCourses() {
        addDisposable(MyCourseApiFactory.get1v1Schedule().subscribe(new Consumer<OneByOneCourseBean>() {
            @Override
            public void accept(OneByOneCourseBean courseBean) {
                if ("success".equals(courseBean.getMsg())) {
                    mView.showOneByOneList(courseBean);
                } else {
                    mView.showMyCourseInfo(courseBean.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                mView.showMyCourseInfo(throwable.getMessage());
            }
        }));
    }

    /**
     * judgeUserContract takes no arguments. dismissLoading runs first on any delivered response,
     * so the loading indicator is cleared even when showMyCourseError follows.
     */
    @Override
    public void loadContractList() {
        addDisposable(ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.HOST).create(MyCourseService.class).judgeUserContract()
                .compose(RxSchedulers.ioMain())
                .subscribe(contractListBean -> {
                    mView.dismissLoading();
                    // Example: a response with msg "fail" leads to dismissLoading, then
                    // showMyCourseError("fail"), and showContractList is not called.
                    if ("success".equals(contractListBean.getMsg())) {
                        mView.showContractList(contractListBean);
                    } else {
                        mView.showMyCourseError(contractListBean.getMsg());
                    }
                }, throwable -> mView.showMyCourseError(throwable.getMessage())));
    }

    @Override
    public void loadHomeStagSign() {
        // As in loadContractList, dismissLoading runs first, whatever msg the unpaid-order response
        // carries.
        addDisposable(ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.HOST).create(MyCourseService.class).getHomeUnpaidOrder()
                .compose(RxSchedulers.ioMain())
                .subscribe(userSign -> {
                    mView.dismissLoading();
                    if ("success".equals(userSign.getMsg())) {
                        mView.showHomeStagSign(userSign);
                    } else {
                        mView.showMyCourseTip(userSign.getMsg());
                    }
                }, throwable -> mView.showMyCourseTip(throwable.getMessage())));
    }

    /**
     * Awaiting classes are fetched with no arguments. On "success" the whole MyCourseBean goes to
     * showMyCourseList; otherwise showMyCourseFailure gets the msg.
     */
    @Override
    public void loadMyCourses() {
        addDisposable(MyCourseApiFactory.getAwaitingClasses().subscribe(new Consumer<MyCourseBean>() {
            @Override
            public void accept(MyCourseBean myCourseBean) {
                if ("success".equals(myCourseBean.getMsg())) {
                    mView.showMyCourseList(myCourseBean);
                } else {
                    mView.showMyCourseFailure(myCourseBean.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                mView.showMyCourseFailure(throwable.getMessage());
            }
        }));
    }

    @Override
    public void loadOrders() {
        // This error consumer only dismisses loading, but it has to stay. Without it, RxJava
        // passes the error to its global handler, which crashes the app by default. The count is
        // shown only on "success", and any other response leaves the view unchanged.
        addDisposable(MyOrderApiFactory.getNotPayOrderCount().subscribe(notPayOrderCountBean -> {
            mView.dismissLoading();
            if ("success".equals(notPayOrderCountBean.getMsg())) {
                mView.showNotPayCount(notPayOrderCountBean);
            }
        }, throwable -> mView.dismissLoading()));
    }

    /**
     * Recommended courses come from CenterCourseApiFactory rather than MyCourseApiFactory. A
     * failure here goes only to showMyCourseAlert, and this method touches no other view callback.
     */
    @Override
    public void loadRecommendCourses() {
        addDisposable(CenterCourseApiFactory.getRecommendCourses().subscribe(new Consumer<CourseRecommendBean>() {
            @Override
            public void accept(CourseRecommendBean courseRecommendBean) {
                if ("success".equals(courseRecommendBean.getMsg())) {
                    mView.showRecommendCourses(courseRecommendBean);
                } else {
                    mView.showMyCourseAlert(courseRecommendBean.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                mView.showMyCourseAlert(throwable.getMessage());
            }
        }));
    }

    /**
     * getStudentInfo is called on a MyCourseService proxy created for this request alone. On
     * "success" the StudyInfoBean is passed whole to showStudyInfo.
     */
    @Override
    public void loadStudyInfo() {
        addDisposable(ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.HOST).create(MyCourseService.class).getStudentInfo()
                .compose(RxSchedulers.ioMain())
                .subscribe(new Consumer<StudyInfoBean>() {
                    @Override
                    public void accept(StudyInfoBean studyInfoBean) {
                        if ("success".equals(studyInfoBean.getMsg())) {
                            mView.showStudyInfo(studyInfoBean);
                        } else {
                            mView.showMyCourseNotice(studyInfoBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.showMyCourseNotice(throwable.getMessage());
                    }
                }));
    }
}
