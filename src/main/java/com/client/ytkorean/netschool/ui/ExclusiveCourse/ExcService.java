/*
 * Declares the Retrofit endpoints for one-to-one courses. They fetch the project list, search
 * teachers (0 in a parameter means no filter), read a teacher's bookable half hours between two
 * times, and post a booking. Each returns an RxJava Observable of the parsed reply.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.exclusive.ProjectTypeBean;
import com.client.ytkorean.netschool.module.exclusive.TeacherTimeBean;
import com.client.ytkorean.netschool.module.exclusive.TeachersListBean;
import com.client.ytkorean.netschool.module.netBody.UploadCourseBody;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The paths are relative, so they resolve against the base URL of the Retrofit instance that
 * creates the service. ExcApiFactory uses NetSchoolHttpUrl.BaseURL.BASE_URL.
 */
public interface ExcService {

    /**
     * 课程项目（科目）
     */
    @GET("api/eduProject/list")
    Observable<ProjectTypeBean> getProjectTypes();

    /**
     * 1对1老师
     *
     * @param type             项目id，0为全部
     * @param subject          科目id，0为全部
     * @param day              当天任一时刻，只要这天有空的老师；0为不限
     * @param studentTimeStamp 学生想上课的开始时间，只要这时有空的老师；0为不限
     */
    @GET("api/teacher/queryTeachers")
    Observable<TeachersListBean> getTeachers(@Query("type") int type, @Query("subject") int subject,
                                             @Query("day") long day, @Query("studentTimeStamp") long studentTimeStamp);

    /**
     * 老师在时间段内可预约的半小时
     */
    @GET("api/teacher/queryTeacherTime")
    Observable<TeacherTimeBean> getTeacherTime(@Query("teacherId") int teacherId, @Query("startTime") long startTime,
                                               @Query("endTime") long endTime);

    /**
     * 预约1对1课程
     */
    @POST("api/oneToOne/reserveCourse")
    Observable<BaseData> reserveCourse(@Body UploadCourseBody body);
}
