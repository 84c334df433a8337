/*
 * Builds the recommended-course request through a Retrofit service on the HOST base URL and
 * returns it as an Observable whose threading is set by RxSchedulers.ioMain().
 */
package com.client.ytkorean.netschool.ui.center;

import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.NetSchoolHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.client.ytkorean.netschool.module.center.CourseRecommendBean;

import io.reactivex.Observable;

public class CenterCourseApiFactory {
    public static Observable<CourseRecommendBean> getRecommendCourses() {
        // Retrofit's create() makes a fresh service proxy on every call, so nothing is held
        // between requests here.
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.HOST)
            .create(CenterCourseService.class)
            .getCourseRecommend()
            .compose(RxSchedulers.<CourseRecommendBean>ioMain());
    }
}
