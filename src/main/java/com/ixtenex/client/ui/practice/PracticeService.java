/*
 * Retrofit description of the two practice endpoints. Each method returns an Observable that makes
 * the HTTP call when subscribed.
 */
package com.ixtenex.client.ui.practice;

import com.ixtenex.client.module.netBody.PracticeSubmitBody;
import com.ixtenex.client.module.practice.ExerciseBean;
import com.ixtenex.client.module.practice.PracticeResultBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Query names must match the server's. The page size goes out as "size" although the presenter
 * calls it limit.
 */
public interface PracticeService {

    // 获取题目列表
    @GET("api/exercise/list")
    Observable<ExerciseBean> getExerciseList(
            @Query("type") int type,
            @Query("difficulty") int difficulty,
            @Query("page") int page,
            @Query("size") int size
    );

    // 提交练习结果
    @POST("api/exercise/submit")
    Observable<PracticeResultBean> submitPractice(
            @Body PracticeSubmitBody body
    );
}
