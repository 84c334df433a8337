/*
 * Builds the paged video list request from a Retrofit VideoService on the base URL, with
 * RxSchedulers.ioMain composed on.
 */
package com.ixtenex.client.ui.video;

import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.ixtenex.client.module.video.VideoListBean;

import io.reactivex.Observable;

public class VideoApiFactory {

    public static Observable<VideoListBean> getVideoList(int page, int size) {
        // Nothing is sent until the returned Observable is subscribed.
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(VideoService.class).queryVideoList(page,size).compose(RxSchedulers.ioMain());
    }
}
