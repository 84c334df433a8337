/*
 * Serves the course-playing screen. It loads a course's lesson list by either of two ids, records
 * a study entry and lesson playback, fetches system time for a purchase, and fetches back-flow
 * information. Most methods build the service from the NET_SCHOOL Retrofit instance and compose
 * ioMain. updateStudyRecord and loadLessonPlay instead take streams from MyCourseApiFactory. Each
 * success consumer forwards data only when the message equals "success". Every other message and
 * any stream error go to a failure callback specific to that method, so the view can tell which
 * request failed. Two methods hand an argument back to the view along with the result.
 */
package com.client.ytkorean.netschool.ui.my.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.db.bean.CourseStudyRecord;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.NetSchoolHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.client.ytkorean.netschool.module.my.BackFlowInfoBean;
import com.client.ytkorean.netschool.module.my.LessonPlayBean;
import com.client.ytkorean.netschool.module.my.MyCourseDetailBean;
import com.client.ytkorean.netschool.module.my.SystemTimeBean;
import com.client.ytkorean.netschool.ui.my.MyCourseApiFactory;
import com.client.ytkorean.netschool.ui.my.MyCourseService;
import com.client.ytkorean.netschool.ui.my.contract.ClassesCourseContract;

import io.reactivex.functions.Consumer;

public class ClassesCoursePresenter extends BasePresenter<ClassesCourseContract.View> implements ClassesCourseContract.Presenter{

    public ClassesCoursePresenter(ClassesCourseContract.View view) {
        super(view);
    }

    @Override
    public void loadCourseDetail(long buyId, final boolean isAddPlayRecord) {
        addDisposable(ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.NET_SCHOOL).create(MyCourseService.class)
                .getLessonsByCourseId(buyId)
                .compose(RxSchedulers.<MyCourseDetailBean>ioMain())
                .subscribe(new Consumer<MyCourseDetailBean>() {
                    @Override
                    public void accept(MyCourseDetailBean myCourseBean) throws Exception {
                        if ("success".equals(myCourseBean.getMsg())) {
                            mvpView.showCourseDetail(myCourseBean,isAddPlayRecord);
                        }else {
                            mvpView.showCourseNote(myCourseBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mvpView.showCourseNote(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void loadCourseDetailById(long buyId, final boolean isAddPlayRecord) {
        // This works like loadCourseDetail but calls getLessonsByCommodityId. Both share
        // showCourseDetail and showCourseNote, so the view gets the same callbacks whichever
        // lookup was used.
        addDisposable(ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.NET_SCHOOL).create(MyCourseService.class)
                .getLessonsByCommodityId(buyId)
                .compose(RxSchedulers.<MyCourseDetailBean>ioMain())
                .subscribe(new Consumer<MyCourseDetailBean>() {
                    @Override
                    public void accept(MyCourseDetailBean myCourseBean) throws Exception {
                        if ("success".equals(myCourseBean.getMsg())) {
                            mvpView.showCourseDetail(myCourseBean,isAddPlayRecord);
                        }else {
                            mvpView.showCourseNote(myCourseBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mvpView.showCourseNote(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void updateStudyRecord(long buyId, long lessonId, long classId) {
        // Makes the same collectLesson call as ClassesCollectionPresenter.addCollection, with
        // lessonId and classId in the second and third positions. On success the whole BaseData
        // goes to showCourseSaveResult.
        addDisposable(MyCourseApiFactory.collectLesson(buyId,lessonId,classId)
                .subscribe(new Consumer<BaseData>() {
                    @Override
                    public void accept(BaseData baseData) throws Exception {
                        if ("success".equals(baseData.getMsg())) {
                            mvpView.showCourseSaveResult(baseData);
                        }else {
                            mvpView.showCourseTip(baseData.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mvpView.showCourseTip(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void loadSystemTime(long buyId) {
        // queryLessonIsPlay returns a SystemTimeBean, which goes to showSystemTime. Rejections and
        // errors use showCourseWarning.
        addDisposable(ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.NET_SCHOOL).create(MyCourseService.class)
                .queryLessonIsPlay(buyId)
                .compose(RxSchedulers.<SystemTimeBean>ioMain())
                .subscribe(new Consumer<SystemTimeBean>() {
                    @Override
                    public void accept(SystemTimeBean systemTimeBean) throws Exception {
                        if ("success".equals(systemTimeBean.getMsg())) {
                            mvpView.showSystemTime(systemTimeBean);
                        }else {
                            mvpView.showCourseWarning(systemTimeBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mvpView.showCourseWarning(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void loadBackFlowStatus(long buyId) {
        // The two back-flow loaders differ in key and callbacks. This one sends a buyId to
        // getBackFlowInfo and reports through showBackFlowDetail and showCourseError.
        // loadBackFlowInfo sends a commodityId to getBackFlowInfoByBuy and reports through
        // showBackFlowInfo and showCourseHint.
        addDisposable(ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.NET_SCHOOL).create(MyCourseService.class)
                .getBackFlowInfo(buyId)
                .compose(RxSchedulers.<BackFlowInfoBean>ioMain())
                .subscribe(new Consumer<BackFlowInfoBean>() {
                    @Override
                    public void accept(BackFlowInfoBean backFlowInfoBean) throws Exception {
                        if ("success".equals(backFlowInfoBean.getMsg())) {
                            mvpView.showBackFlowDetail(backFlowInfoBean);
                        }else {
                            mvpView.showCourseError(backFlowInfoBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mvpView.showCourseError(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void loadBackFlowInfo(long commodityId) {
        addDisposable(ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.NET_SCHOOL)
                .create(MyCourseService.class)
                .getBackFlowInfoByBuy(commodityId)
        .compose(RxSchedulers.<BackFlowInfoBean>ioMain())
        .subscribe(new Consumer<BackFlowInfoBean>() {
            @Override
            public void accept(BackFlowInfoBean backFlowInfoBean) throws Exception {
                if ("success".equals(backFlowInfoBean.getMsg())) {
                    mvpView.showBackFlowInfo(backFlowInfoBean);
                }else {
                    mvpView.showCourseHint(backFlowInfoBean.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mvpView.showCourseHint(throwable.getMessage());
            }
        }));
    }

    @Override
    public void loadLessonPlay(CourseStudyRecord record) {
        // record is dereferenced here, on the calling thread before anything is subscribed, so a
        // null record throws from this method instead of reaching the error consumer. Its five
        // fields are passed in this fixed order: videoId, duration, playTime,
        // currentPositionWhenPlaying, lessonsIndex.
        addDisposable(MyCourseApiFactory.saveLessonPlay(record.videoId, record.duration, record.playTime, record.currentPositionWhenPlaying, record.lessonsIndex)
                .subscribe(new Consumer<LessonPlayBean>() {
                    @Override
                    public void accept(LessonPlayBean lessonPlayBean) throws Exception {
                        if ("success".equals(lessonPlayBean.getMsg())) {
                            // The same record object is handed back with the response. The
                            // anonymous consumer can capture it because record is never reassigned
                            // and is therefore effectively final.
                            mvpView.showLessonPlay(lessonPlayBean,record);
                        }else {
                            mvpView.showCourseNotice(lessonPlayBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mvpView.showCourseNotice(throwable.getMessage());
                    }
                }));
    }
}
