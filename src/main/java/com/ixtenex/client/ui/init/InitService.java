/*
 * Declares the Retrofit endpoints used at startup, and each one returns an RxJava Observable of
 * the parsed body. Relative paths resolve against the base URL the Retrofit instance was built
 * with. downloadFile takes a full URL instead, and @Streaming hands back the raw body without
 * buffering it in memory.
 */
package com.ixtenex.client.ui.init;

import com.client.ytkorean.library_base.module.AppConfig;
import com.client.ytkorean.library_base.module.FestivalAdBean;
import com.client.ytkorean.library_base.module.OnlineStatusBean;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.ixtenex.client.module.CheckVersionData;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface InitService {
    @GET("api/user/getUser")
    Observable<UserDetailBean> getUserDetail();

    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String fileUrl);

    @GET("api/appIndex/appCfg")
    Observable<AppConfig> getAppConfig();

    @GET("api/prize/prizeCfg")
    Observable<FestivalAdBean> getFestivalAd();

    @GET("api/appVersion/check")
    Observable<CheckVersionData> checkVersion();

    @GET("api/curriculum/queryRecentlyLive")
    Observable<OnlineStatusBean> getRecentlyLive();
}
