/*
 * Declares the course-centre requests for Retrofit, each a GET that returns an RxJava Observable
 * of its bean. The header, recommendation and audition requests take no arguments. Project courses
 * take a projectId, and the three per-tag course lists take a tagId, each sent as a query
 * parameter. Callers obtain an implementation through a Retrofit instance's create.
 */
package com.client.ytkorean.netschool.ui.center;

import com.client.ytkorean.netschool.module.center.AllCourseInterestBean;
import com.client.ytkorean.netschool.module.center.AllCourseLearnBean;
import com.client.ytkorean.netschool.module.center.AllCourseOpenBean;
import com.client.ytkorean.netschool.module.center.AllCourseTagBean;
import com.client.ytkorean.netschool.module.center.CourseAuditionInterestBean;
import com.client.ytkorean.netschool.module.center.CourseAuditionOpenBean;
import com.client.ytkorean.netschool.module.center.CourseRecommendBean;
import com.client.ytkorean.netschool.module.center.HomeInfoBean;
import com.client.ytkorean.netschool.module.my.CourseListBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Each method returns a cold Observable: its request is made when the Observable is subscribed,
 * and again on each further subscription.
 */
public interface CenterCourseService {

    /**
     * 课程中心头部：用户及其课程数
     */
    @GET("api/courseCenter/getHomeInfo")
    Observable<HomeInfoBean> getHomeInfo();

    /**
     * 推荐课程
     */
    @GET("api/courseCenter/getRecommendCourses")
    Observable<CourseRecommendBean> getCourseRecommend();

    /**
     * 兴趣课试听
     */
    @GET("api/courseCenter/getAuditionInterest")
    Observable<CourseAuditionInterestBean> getAuditionInterest();

    /**
     * 公开课试听
     */
    @GET("api/courseCenter/getAuditionOpen")
    Observable<CourseAuditionOpenBean> getAuditionOpen();

    /**
     * 项目下的课程
     *
     * @param projectId 项目id
     */
    @GET("api/courseCenter/getProjectCourses")
    Observable<CourseListBean> getCenterCourses(@Query("projectId") int projectId);

    /**
     * 全部课程的标签
     */
    @GET("api/courseTag/list")
    Observable<AllCourseTagBean> getAllCourseTags();

    /**
     * 标签下的主课
     */
    @GET("api/courseTag/getLearnCourses")
    Observable<AllCourseLearnBean> getLearnCourses(@Query("tagId") int tagId);

    /**
     * 标签下的兴趣课
     */
    @GET("api/courseTag/getInterestCourses")
    Observable<AllCourseInterestBean> getInterestCourses(@Query("tagId") int tagId);

    /**
     * 标签下的公开课
     */
    @GET("api/courseTag/getOpenCourses")
    Observable<AllCourseOpenBean> getOpenCourses(@Query("tagId") int tagId);
}
