/*
 * Retrofit interface for the main screen's endpoints. Each method returns an RxJava Observable,
 * and paths are relative to the base URL that MainPresenter passes in.
 */
package com.ixtenex.client.ui.main;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.ChannelBaseBean;
import com.ixtenex.client.module.main.GetWindowBean;
import com.ixtenex.client.module.netBody.ActionTypeBody;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MainService {

    //获取广告位
    @GET("api/appPush/getWindow")
    Observable<GetWindowBean> getWindow();

    /**
     * The ActionTypeBody is serialized by Retrofit's converter as the request body.
     */
    @POST("api/appActivation/saveActivationRefluxTime")
    Observable<BaseData> saveActivationTime(@Body ActionTypeBody bodyBean);
    /**
     * 获取渠道信息
     */
    @POST("api/webApp/getInfo")
    Observable<ChannelBaseBean> getChannelInfo(@Query("sign") String sign);

    //保存用户操作
    @GET("api/user/saveUserOperation")
    Observable<BaseData> saveUserOperation(@Query("operation") String operation, @Query("extendString") String extendString);
    /**
     * 保存渠道信息
     */
    @GET("api/webApp/saveByUuid")
    Observable<BaseData> saveByUuid(@Query("channelId") String channelId, @Query("sellId") String sellId);
}
