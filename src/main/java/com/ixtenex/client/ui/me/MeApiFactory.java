/*
 * Builds a MeService client against the base URL on each call and sends the sex update.
 */
package com.ixtenex.client.ui.me;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;

import io.reactivex.Observable;

public class MeApiFactory {

    //修改性别
    public static Observable<BaseData> updateSex(int id) {
        // The argument named id is sent as the "sex" query value. RxSchedulers.ioMain() is applied
        // to the stream before the caller subscribes.
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(MeService.class).updateSex(id).compose(RxSchedulers.ioMain());
    }
}
