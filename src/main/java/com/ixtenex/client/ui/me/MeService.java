/*
 * Retrofit declarations for the user profile endpoints. Sex, nickname and avatar changes all POST
 * to the same path and differ only in the query key or the multipart body. The remaining calls log
 * out, fetch the user and fetch a course-session token.
 */
package com.ixtenex.client.ui.me;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.InterWebToken;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.ixtenex.client.module.user.UserInfo;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Each method returns an Observable that sends nothing until it is subscribed.
 */
public interface MeService {

    //修改性别
    @POST("api/user/updateImageAndNikeName")
    Observable<BaseData> updateSex(@Query("sex") int sex);
    //修昵称
    @POST("api/user/updateImageAndNikeName")
    Observable<BaseData> updateNickName(@Query("nikeName") String nikeName);

    //修改头像
    @Multipart
    @POST("api/user/updateImageAndNikeName")
    Observable<UserInfo> updateAvatar(@Part List<MultipartBody.Part> params);

    //退出登录
    @GET("api/user/logoutUser")
    Observable<BaseData> logout();

    //获取个人信息
    @GET("api/user/getUser")
    Observable<UserDetailBean>getUser();

    //获取课程学习学习令牌
    @GET("api/auth/getZoomToken")
    Observable<InterWebToken> getZoomToken();

}
