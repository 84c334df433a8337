/*
 * Declares the account, course, lesson, order and contract HTTP endpoints, and each one returns an
 * RxJava Observable of a response bean. Retrofit builds the implementation when create is called
 * with this interface, and each relative path is resolved against the base URL of that Retrofit
 * instance. Annotations place the values: @Path fills a braced segment of the path, @Query adds a
 * URL query parameter, @Body sends a serialized object and @Part sends a multipart piece. A
 * request is made only when its Observable is subscribed, and the thread it runs on is up to the
 * caller.
 */
package com.client.ytkorean.netschool.ui.my;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.contracts.ContractListBean;
import com.client.ytkorean.netschool.module.my.BackFlowInfoBean;
import com.client.ytkorean.netschool.module.my.BalanceBean;
import com.client.ytkorean.netschool.module.my.CollectLessonsBean;
import com.client.ytkorean.netschool.module.my.CourseEvaluateBean;
import com.client.ytkorean.netschool.module.my.CourseEvaluateInfoBean;
import com.client.ytkorean.netschool.module.my.JudgeUserContractsBean;
import com.client.ytkorean.netschool.module.my.LenthenPeriodBean;
import com.client.ytkorean.netschool.module.my.LessonPlayBean;
import com.client.ytkorean.netschool.module.my.MyCourseBean;
import com.client.ytkorean.netschool.module.my.MyCourseDetailBean;
import com.client.ytkorean.netschool.module.my.MyExpiredCourseBean;
import com.client.ytkorean.netschool.module.my.NumAreaBean;
import com.client.ytkorean.netschool.module.my.OneByOneCourseBean;
import com.client.ytkorean.netschool.module.my.StudyInfoBean;
import com.client.ytkorean.netschool.module.my.SystemTimeBean;
import com.client.ytkorean.netschool.module.my.TeacherCommentBean;
import com.client.ytkorean.netschool.module.my.UserInfoBean;
import com.client.ytkorean.netschool.module.netBody.EvaluateBody;
import com.client.ytkorean.netschool.module.netBody.MessageCodeDomainBody;
import com.client.ytkorean.netschool.module.order.HomeStagSignBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MyCourseService {

    /**
     * 获取用户基本信息
     */
    @GET("api/user/getUser")
    Observable<UserInfoBean> getUserInfo();

    /**
     * 更新用户性别
     *
     * @param userSex 用户性别
     */
    @POST("api/user/updateUserSex")
    Observable<BaseData> updateSex(@Query("sex") int userSex);

    /**
     * 查询充值记录
     *
     * @param page     分页查询
     * @param pageSize 分页查询
     */
    @GET("api/user/queryRecharge/{page}/{pageSize}")
    Observable<BalanceBean> getRechargeRecords(@Path("page") int page, @Path("pageSize") int pageSize);

    /**
     * 修改绑定手机
     *
     * @param smsCode  短信验证码
     * @param phone    修改后的手机号
     * @param areaCode 区域号码
     */
    @GET("api/user/alertPhone/{code}/{phone}")
    Observable<BaseData> alertPhone(@Path("code") int smsCode, @Path("phone") String phone, @Query("areaCode") String areaCode);

    /**
     * 获取课程回流信息数据
     */
    @GET("api/course/getBackFlowInfo")
    Observable<BackFlowInfoBean> getBackFlowInfo(@Query("courseId") long courseId);

    /**
     * 获取评论课程数据
     */
    @GET("api/course/getCourseEvaluate")
    Observable<CourseEvaluateBean> getCourseEvaluate(@Query("courseId") long courseId, @Query("page") int page, @Query("size") int size);

    /**
     * 收藏课节
     *
     * @param lessonId 课节id
     * @param courseId 课程id
     */
    @GET("api/lesson/collectLesson")
    Observable<BaseData> collectLesson(@Query("lessonId") long lessonId, @Query("courseId") long courseId, @Query("number") long number);

    /**
     * 上报学习时间记录
     *
     * @param lessonId 课节id
     */
    @GET("api/lesson/saveLessonPlay")
    Observable<LessonPlayBean> saveLessonPlay(@Query("lessonId") long lessonId, @Query("longTime") long longTime, @Query("playTime") long playTime,
                                              @Query("endTime") long endTime, @Query("number") long number);

    /**
     * 课节评价
     */
    @HTTP(hasBody = true, method = "POST", path = "api/user/lessonEvaluate")
    Observable<BaseData> evaluateLesson(@Body EvaluateBody body);

    /**
     * 修改手机号
     */
    @POST("api/user/modifierPhone")
    Observable<BaseData> modifyPhone(@Body MessageCodeDomainBody body);

    /**
     * 更新用户昵称
     *
     * @param nickName 用户昵称
     */
    @POST("api/user/updateUserNickName")
    Observable<BaseData> updateNickName(@Query("nickName") String nickName);

    /**
     * 更新用户头像
     */
    @Multipart
    @POST("api/user/updateUserIcon")
    Observable<UserInfoBean> updateIcon(@Part List<MultipartBody.Part> partList);

    /**
     * 首页查询待支付分期
     */
    @POST("api/projectCourse/getHomeUnPayOrder")
    Observable<HomeStagSignBean> getHomeUnpaidOrder();

    /**
     * 查询服务延期信息
     */
    @POST("api/userCourse/queryLengthenPeriod")
    Observable<LenthenPeriodBean> getLengthenPeriod(@Query("courseId") long courseId);

    /**
     * 注销
     */
    @GET("api/auth/loginOut")
    Observable<BaseData> logout();

    /**
     * 取消课节
     */
    @GET("api/user/cancelClass/{lessonId}")
    Observable<BaseData> cancelClass(@Path("lessonId") long lessonId);

    /**
     * 获取待上课程
     */
    @GET("api/lesson/queryAwitClassByApp")
    Observable<MyCourseBean> getAwaitingClasses();

    /**
     * 查询课节是否可播放
     */
    @GET("api/lesson/queryLessonIsPlay")
    Observable<SystemTimeBean> queryLessonIsPlay(@Query("lessonId") long lessonId);

    /**
     * 获取1对1历史课程
     */
    @GET("api/lesson/getOneToOneHistory")
    Observable<OneByOneCourseBean> getOneToOneHistory();

    /**
     * 获取课程评论
     */
    @GET("api/userCourse/getLessonComment")
    Observable<TeacherCommentBean> getLessonComment(@Query("lessonId") long lessonId);

    /**
     * 获取我的学习概况
     */
    @GET("api/student/getStuInfo")
    Observable<StudyInfoBean> getStudentInfo();

    /**
     * 购买课程回流信息
     */
    @GET("api/course/getBackFlowInfoByBuy")
    Observable<BackFlowInfoBean> getBackFlowInfoByBuy(@Query("courseId") long courseId);

    /**
     * 检查合同接口
     */
    @GET("api/contract/judgeUserContract")
    Observable<JudgeUserContractsBean> judgeUserContract();

    /**
     * 获取1v1课表
     */
    @GET("api/lesson/get1v1ScheduleByApp")
    Observable<OneByOneCourseBean> get1v1Schedule();

    /**
     * 查询助教信息
     */
    @GET("api/course/getSAssistantInfo")
    Observable<BackFlowInfoBean> getAssistantInfo(@Query("commodityId") long commodityId);

    /**
     * 获取验证码的国家手机号
     */
    @GET("api/smsCountry/list")
    Observable<NumAreaBean> getSmsCountryList();

    /**
     * 服务延期
     */
    @POST("api/userCourse/lengthenPeriod")
    Observable<BaseData> lengthenPeriod(@Query("courseId") long courseId);

    /**
     * 获取历史课程
     */
    @GET("api/lesson/historyCurriculum")
    Observable<MyExpiredCourseBean> getHistoryCurriculum();

    /**
     * 获取收藏的课节
     */
    @GET("api/lesson/getCollectLessons")
    Observable<CollectLessonsBean> getCollectLessons(@Query("courseId") long courseId);

    /**
     * 获取课程数据
     */
    @GET("api/course/getCourseDatas")
    Observable<CourseEvaluateInfoBean> getCourseData(@Query("courseId") long courseId);


    /**
     * 按商品查询课程课节
     */
    @GET("api/lesson/queryLessonByCommodity/{courseId}")
    Observable<MyCourseDetailBean> getLessonsByCommodityId(@Path("courseId") long courseId);

    /**
     * 查询课程课节
     */
    @GET("api/lesson/queryLessonByCourseId/{courseId}")
    Observable<MyCourseDetailBean> getLessonsByCourseId(@Path("courseId") long courseId);

}
