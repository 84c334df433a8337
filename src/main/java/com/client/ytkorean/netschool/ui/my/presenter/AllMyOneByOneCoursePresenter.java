/*
 * Handles the one-to-one lesson screens: it cancels a lesson, fetches a teacher's comment on a
 * lesson, and loads two lists of one-to-one lessons. Each request is registered with
 * addDisposable, and each success consumer treats only the exact message "success" as a match.
 * Other messages, including null, and stream errors go to a failure callback chosen per method, so
 * the view can tell which request failed. The two list loaders return the same OneByOneCourseBean
 * type but come from different sources: the history comes from the service and the schedule from
 * MyCourseApiFactory. Each reaches the view through its own methods.
 */
package com.client.ytkorean.netschool.ui.my.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.NetSchoolHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.client.ytkorean.netschool.module.my.OneByOneCourseBean;
import com.client.ytkorean.netschool.module.my.TeacherCommentBean;
import com.client.ytkorean.netschool.ui.my.MyCourseApiFactory;
import com.client.ytkorean.netschool.ui.my.MyCourseService;
import com.client.ytkorean.netschool.ui.my.contract.AllMyOneByOneCourseContract;

import io.reactivex.functions.Consumer;

public class AllMyOneByOneCoursePresenter extends BasePresenter<AllMyOneByOneCourseContract.View> implements AllMyOneByOneCourseContract.Presenter {

    public AllMyOneByOneCoursePresenter(AllMyOneByOneCourseContract.View view) {
        super(view);
    }

    @Override
    public void removeCourse(long oneToOneId) {
        // The cancel stream comes from MyCourseApiFactory. On success no data is passed, and the
        // view only gets showCancelSuccess.
        addDisposable(MyCourseApiFactory.cancelClass(oneToOneId)
                .subscribe(new Consumer<BaseData>() {
                    @Override
                    public void accept(BaseData response) throws Exception {
                        if ("success".equals(response.getMsg())) {
                            mvpView.showCancelSuccess();
                        }else {
                            mvpView.showOneByOneTip(response.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A rejected cancel and a failed request share showOneByOneTip, so the
                        // view cannot tell them apart by callback alone.
                        mvpView.showOneByOneTip(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void loadTeacherComment(long oneToOneId) {
        // On success, the comment text is delivered through showTeacherComment. If getData() is
        // null, the throw inside this consumer is routed by RxJava to the error consumer, and the
        // view gets a NullPointerException message through showOneByOneWarning.
        addDisposable(ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.NET_SCHOOL).create(MyCourseService.class)
                .getLessonComment(oneToOneId)
                .compose(RxSchedulers.<TeacherCommentBean>ioMain())
                .subscribe(new Consumer<TeacherCommentBean>() {
                    @Override
                    public void accept(TeacherCommentBean teacherCommentBean) throws Exception {
                        if ("success".equals(teacherCommentBean.getMsg())) {
                            mvpView.showTeacherComment(teacherCommentBean.getData().getTeacherComment());
                        }else {
                            mvpView.showOneByOneWarning(teacherCommentBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mvpView.showOneByOneWarning(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void loadOneByOneCourseList() {
        // For the history list, both a rejected response and a stream error go to
        // showOneByOneEmpty with the message.
        addDisposable(ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.NET_SCHOOL).create(MyCourseService.class)
                .getOneToOneHistory()
                .compose(RxSchedulers.<OneByOneCourseBean>ioMain())
                .subscribe(new Consumer<OneByOneCourseBean>() {
                    @Override
                    public void accept(OneByOneCourseBean oneByOneCourseBean) throws Exception {
                        if ("success".equals(oneByOneCourseBean.getMsg())) {
                            mvpView.showOneByOneDetail(oneByOneCourseBean);
                        }else {
                            mvpView.showOneByOneEmpty(oneByOneCourseBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mvpView.showOneByOneEmpty(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void loadOneByOneCourses() {
        // The schedule list has the same response type as the history list, but it is delivered
        // through showOneByOneCourses and failures go to showOneByOneInfo, so the two lists never
        // share a callback.
        addDisposable(MyCourseApiFactory.get1v1Schedule()
                .subscribe(new Consumer<OneByOneCourseBean>() {
                    @Override
                    public void accept(OneByOneCourseBean response) throws Exception {
                        if ("success".equals(response.getMsg())) {
                            mvpView.showOneByOneCourses(response);
                        }else {
                            mvpView.showOneByOneInfo(response.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mvpView.showOneByOneInfo(throwable.getMessage());
                    }
                }));
    }
}
