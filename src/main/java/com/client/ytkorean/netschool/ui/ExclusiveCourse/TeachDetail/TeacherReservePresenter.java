/*
 * Requests a teacher's time slots between two instants and sends a course booking, passing each
 * outcome to the view. Both requests take the same path: create ExcService from ApiClient on the
 * base URL, compose RxSchedulers.ioMain, subscribe with a success and an error callback, and
 * register the subscription with addDisposable.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse.TeachDetail;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.NetSchoolHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.client.ytkorean.netschool.module.netBody.UploadCourseBody;
import com.client.ytkorean.netschool.ui.ExclusiveCourse.ExcService;

/**
 * A teacher's half-hours of a day, free or reserved, and their reservation; only msg "success" counts.
 */
public class TeacherReservePresenter extends BasePresenter<TeacherReserveConstract.View> implements TeacherReserveConstract.Presenter {

    /**
     * The view goes up to BasePresenter, and the callbacks below reach it through the inherited
     * view field.
     */
    public TeacherReservePresenter(TeacherReserveConstract.View view) {
        super(view);
    }

    /**
     * The range bounds go to getTeacherTime as given, with no check that startTime comes before
     * endTime.
     */
    public void loadTeacherTime(int teacherId, long startTime, long endTime) {
        addDisposable(ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL).create(ExcService.class)
                .getTeacherTime(teacherId, startTime, endTime)
                .compose(RxSchedulers.ioMain())
                .subscribe(bean -> {
                    // Putting the constant first means a null msg counts as a failure instead of
                    // throwing, and showMessage then receives that null.
                    if ("success".equals(bean.getMsg())) {
                        view.showTeacherTimes(bean);
                    } else {
                        view.showMessage(bean.getMsg());
                    }
                }, e -> view.showMessage(e.getMessage())));
    }

    public void reserveCourse(UploadCourseBody body) {
        addDisposable(ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL).create(ExcService.class)
                .reserveCourse(body)
                .compose(RxSchedulers.ioMain())
                .subscribe(base -> {
                    // Only an exact "success" reaches showReserveResult. Any other msg goes to
                    // showMessage, and so does a request error, whose message can be null.
                    if ("success".equals(base.getMsg())) {
                        view.showReserveResult(base);
                    } else {
                        view.showMessage(base.getMsg());
                    }
                }, e -> view.showMessage(e.getMessage())));
    }
}
