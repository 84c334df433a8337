/*
 * Loads project types and a teacher list for the exclusive-course screen and passes each reply to
 * the view. Both requests count a reply as successful only when its message equals "success". Any
 * other message, or the message of a stream error, goes to showError.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.NetSchoolHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;

public class ExclusiveCoursePresenter extends BasePresenter<ExclusiveCourseContract.View> implements ExclusiveCourseContract.Presenter {

    public ExclusiveCoursePresenter(ExclusiveCourseContract.View view) {
        super(view);
    }

    public void loadExclusiveCourses() {
        addDisposable(ExcApiFactory.getProjectTypes().subscribe(resp -> {
            // Comparing from the literal means a null message is not a success: it reaches
            // showError as null instead of throwing.
            if ("success".equals(resp.getMsg())) {
                view.showProjectTypes(resp);
            } else {
                view.showError(resp.getMsg());
            }
        }, e -> view.showError(e.getMessage())));
    }

    /**
     * The four arguments go unchanged to the service's getTeachers request, built on the default
     * base URL.
     */
    public void loadTeachers(int type, int subject, long day, long studentTimeStamp) {
        addDisposable(ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.DEFAULT).create(ExcService.class)
                .getTeachers(type, subject, day, studentTimeStamp)
                .compose(RxSchedulers.ioMain())
                .subscribe(resp -> {
                    if ("success".equals(resp.getMsg())) {
                        view.showTeachers(resp);
                    } else {
                        view.showError(resp.getMsg());
                    }
                }, error -> view.showError(error.getMessage())));

    }


}
