/*
 * Retrofit interface for the evaluation endpoints: details fetched by type as a query parameter,
 * the singing level, and submitting a request body. The paths are relative, so they resolve
 * against the base URL of whichever Retrofit instance creates the service.
 */
package com.ixtenex.client.ui.evaluating;

import com.ixtenex.client.module.evaluating.EvaluateDetailBean;
import com.ixtenex.client.module.evaluating.EvaluateLevelBean;
import com.ixtenex.client.module.evaluating.EvaluateResultBean;
import com.ixtenex.client.module.netBody.EvaluateSubmitBody;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface EvaluateService {
  /*以下是接口*/
  // 评测模块---》按类型获取评测信息
  @GET("api/appraisal/detail")
  Observable<EvaluateDetailBean> getDetail(@Query("type") int evaluateType);

  // 音域测试
  @GET("api/appraisal/levelOfSinging")
  Observable<EvaluateLevelBean> getLevelOfSinging();

  // 评测模块---》提交评测答案
  @POST("api/appraisal/submit")
  Observable<EvaluateResultBean> submit(@Body EvaluateSubmitBody requestBody);
}
