/*
 * Retrofit interface for the welfare endpoints. Each method issues a GET and returns an RxJava
 * Observable parsed into QuestionBean, ReceiveDataBean or BaseData.
 */
package com.client.ytkorean.user_welfare.api;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.user_welfare.module.QuestionBean;
import com.client.ytkorean.user_welfare.module.ReceiveDataBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface UserWelfareService {

    //获取用户福利数据
    @GET("api/auth/userData")
    Observable<ReceiveDataBean> getUserData();

    //获取问题
    @GET("api/auth/getQuestion")
    Observable<QuestionBean> getQuestion();

    //提交答案并获取下一题
    @GET("api/auth/getQuestion")
    Observable<QuestionBean> submitAnswer(@Query("id") int id, @Query("answer") String answer);

    //结束流程
    @GET("api/auth/loginFlowOver")
    Observable<BaseData> finishLoginFlow();

    //上传点击
    @GET("api/auth/userClick")
    Observable<BaseData> userClick();
}
