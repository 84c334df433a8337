/*
 * Wraps the evaluation submit call, so callers get an Observable of EvaluateResultBean without
 * building Retrofit themselves.
 */
package com.ixtenex.client.ui.evaluating;

import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.ixtenex.client.module.evaluating.EvaluateResultBean;
import com.ixtenex.client.module.netBody.EvaluateSubmitBody;

import io.reactivex.Observable;

public class EvaluateApiFactory {
    /*以下是接口*/
    public static Observable<EvaluateResultBean> submitEvaluation(EvaluateSubmitBody requestBody) {
        // Each call asks ApiClient for the Retrofit instance for BASE_URL, creates EvaluateService
        // and applies RxSchedulers.ioMain() to the submit Observable.
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(EvaluateService.class).submit(requestBody).compose(RxSchedulers.ioMain());
    }
}
