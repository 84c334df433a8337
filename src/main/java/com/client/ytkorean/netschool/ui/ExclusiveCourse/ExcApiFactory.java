/*
 * Builds an ExcService on the NetSchoolHttpUrl base URL and returns its project-list request.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse;

import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.NetSchoolHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.client.ytkorean.netschool.module.exclusive.ProjectTypeBean;

import io.reactivex.Observable;

public class ExcApiFactory {

    public static Observable<ProjectTypeBean> getProjectTypes() {
        // The result of RxSchedulers.ioMain is applied before returning, so callers subscribe
        // directly.
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL)
                .create(ExcService.class)
                .getProjectTypes()
                .compose(RxSchedulers.<ProjectTypeBean>ioMain());
    }
}
