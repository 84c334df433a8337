/*
 * Builds a Retrofit client for the API base URL, creates PracticeService, and returns its
 * submitPractice call composed with RxSchedulers.ioMain(). The request is sent only when a caller
 * subscribes to the returned Observable.
 */
package com.ixtenex.client.ui.practice;

import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.ixtenex.client.module.netBody.PracticeSubmitBody;
import com.ixtenex.client.module.practice.PracticeResultBean;

import io.reactivex.Observable;

public class PracticeApiFactory {
    public static Observable<PracticeResultBean> submitPractice(PracticeSubmitBody submitBody) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.API_URL)
                .create(PracticeService.class).submitPractice(submitBody).compose(RxSchedulers.ioMain());
    }
}
