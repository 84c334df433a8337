/*
 * Declares the Retrofit endpoints for courses: detail by id, a paged list that takes page and size
 * query parameters, and a share-count call by id. The paths are relative, so they resolve against
 * the base URL of the Retrofit instance that creates the service.
 */
package com.ixtenex.client.ui.video;

import com.client.ytkorean.library_base.module.BaseData;
import com.ixtenex.client.module.video.VideoDetailBean;
import com.ixtenex.client.module.video.VideoListBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VideoService {

    /**
     * 视频详情
     */
    @GET("api/course/detail")
    Observable<VideoDetailBean> getVideoDetail(@Query("id") int id);

    /**
     * 视频列表
     * @param page 当前页
     * @param size 每页记录数
     */
    @GET("api/course/queryList")
    Observable<VideoListBean> queryVideoList(@Query("page") int page,
                                        @Query("size") int size);

    /**
     * Sends the course id as the id query parameter and returns the generic BaseData response.
     */
    @GET("api/course/addShareNum")
    Observable<BaseData> addShareNum(@Query("id") int id);
}
