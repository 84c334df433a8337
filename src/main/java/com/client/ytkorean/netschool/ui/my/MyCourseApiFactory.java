/*
 * Wraps selected MyCourseService endpoints as ready-to-use Observables. Each method gets a
 * Retrofit instance for the base URL, creates the service, calls one endpoint and applies the
 * ioMain scheduler transformer. Nothing is subscribed here, so a request starts only when a caller
 * subscribes. The service is created again on every call. Arguments are passed through unchanged
 * and in the same order as the service method's parameters.
 */
package com.client.ytkorean.netschool.ui.my;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.NetSchoolHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.client.ytkorean.netschool.module.my.LessonPlayBean;
import com.client.ytkorean.netschool.module.my.MyCourseBean;
import com.client.ytkorean.netschool.module.my.OneByOneCourseBean;
import com.client.ytkorean.netschool.module.my.UserInfoBean;
import com.client.ytkorean.netschool.module.netBody.EvaluateBody;

import io.reactivex.Observable;

public class MyCourseApiFactory {

    public static Observable<OneByOneCourseBean> get1v1Schedule() {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL)
                .create(MyCourseService.class)
                .get1v1Schedule()
                .compose(RxSchedulers.<OneByOneCourseBean>ioMain());
    }

    public static Observable<MyCourseBean> getAwaitingClasses() {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL)
                .create(MyCourseService.class)
                .getAwaitingClasses()
                .compose(RxSchedulers.<MyCourseBean>ioMain());
    }

    public static Observable<UserInfoBean> getUserInfo() {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL)
                .create(MyCourseService.class)
                .getUserInfo()
                .compose(RxSchedulers.<UserInfoBean>ioMain());
    }

    /**
     * lessonId is placed in the path of the cancel URL, not in the query string.
     */
    public static Observable<BaseData> cancelClass(long lessonId) {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL)
                .create(MyCourseService.class)
                .cancelClass(lessonId)
                .compose(RxSchedulers.<BaseData>ioMain());
    }

    /**
     * Values go out as the query parameters lessonId, longTime, playTime, endTime and number.
     * NetSchoolMainPresenter fills them from a CourseStudyRecord's video id, duration, play time,
     * current position and lesson index.
     */
    public static Observable<LessonPlayBean> saveLessonPlay(long lessonId, long longTime, long playTime, long endTime, long number) {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL)
                .create(MyCourseService.class)
                .saveLessonPlay(lessonId, longTime, playTime, endTime, number)
                .compose(RxSchedulers.<LessonPlayBean>ioMain());
    }

    /**
     * hasCollect is sent under the query name number, next to lessonId and courseId.
     */
    public static Observable<BaseData> collectLesson(long lessonId, long courseId, long hasCollect) {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL)
                .create(MyCourseService.class)
                .collectLesson(lessonId, courseId, hasCollect)
                .compose(RxSchedulers.<BaseData>ioMain());
    }

    /**
     * evaluateBody is serialized as the request body of a POST to the lesson evaluation path.
     */
    public static Observable<BaseData> evaluateLesson(EvaluateBody evaluateBody) {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL)
                .create(MyCourseService.class)
                .evaluateLesson(evaluateBody)
                .compose(RxSchedulers.<BaseData>ioMain());
    }
}
