package com.ixtenex.client.ui.login;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.InterWebToken;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.client.ytkorean.library_base.module.login.AreaNumData;
import com.client.ytkorean.library_base.module.login.LoginData;
import com.client.ytkorean.library_base.module.netbody.GetVerifyCodeBody;
import com.client.ytkorean.library_base.module.netbody.LoginByPhoneBody;
import com.ixtenex.client.module.login.BindPhoneEntity;
import com.ixtenex.client.module.login.BindPhoneNewEntity;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 登录相关
 */
public interface LoginService {


    /**
     * 1.获取国家代码列表
     */
    @GET("api/smsCountry/list")
    Observable<AreaNumData> getAreaList();

    /**
     * 2.发送验证码
     */
    @POST("api/message/sendSms")
    Observable<BaseData> sendSms(@Body GetVerifyCodeBody body);

    /**
     * 3.手机号快捷登录
     */
    @POST("api/auth/loginPhone")
    Observable<LoginData> loginByPhone(@Body LoginByPhoneBody body);

    /**
     * 4.验证用户手机号
     */
    @POST("api/auth/validationUserPhone")
    Observable<LoginData> validatePhone(@Body BindPhoneEntity body);

    /**
     * 5.绑定手机号
     */
    @POST("api/auth/bindingPhoneNew")
    Observable<LoginData> bindPhoneNew(@Body BindPhoneNewEntity body);

    /**
     * 6.微信登录
     */
    @GET("api/auth/loginWxClient")
    Observable<LoginData> loginWxClient(@Query("code") String code);

    /**
     * 极验登录
     */
    @GET("api/geetest/login")
    Observable<LoginData> geetestLogin(@Query("processId") String processId,
                                       @Query("token") String token,
                                       @Query("authCode") String authCode);

    /**
     * 获取zoom用户登录token
     */
    @GET("api/auth/getZoomToken")
    Observable<InterWebToken> getZoomToken();

    /**
     * 获取用户信息
     */
    @GET("api/user/getUser")
    Observable<UserDetailBean> getUser();
}
