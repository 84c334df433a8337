/*
 * Builds the Observables for three startup requests: app config, festival ad and version check.
 * Each call gets a Retrofit client for the default base URL, creates an InitService proxy, and
 * applies the shared ioMain transformer. No client or service is cached in this class, so every
 * call creates a new proxy.
 */
package com.ixtenex.client.ui.init;

import com.client.ytkorean.library_base.module.AppConfig;
import com.client.ytkorean.library_base.module.FestivalAdBean;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.ixtenex.client.module.CheckVersionData;

import io.reactivex.Observable;

public class InitApiFactory {
    public static Observable<AppConfig> fetchAppConfig() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT_URL).create(InitService.class)
                .getAppConfig()
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<FestivalAdBean> fetchFestivalAd() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT_URL).create(InitService.class)
                .getFestivalAd()
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<CheckVersionData> fetchCheckVersion() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT_URL).create(InitService.class)
                .checkVersion()
                .compose(RxSchedulers.ioMain());
    }
}
