package com.client.ytkorean.netschool.ui.my.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.db.bean.CourseStudyRecord;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.my.BackFlowInfoBean;
import com.client.ytkorean.netschool.module.my.LessonPlayBean;
import com.client.ytkorean.netschool.module.my.MyCourseDetailBean;
import com.client.ytkorean.netschool.module.my.SystemTimeBean;

/**
 * Declares what a course-playing screen asks for and gets back. It covers course details looked up
 * by course id or by commodity id, study-record updates, server time for a lesson, "back flow"
 * status and info, and the play data for a lesson. Both detail loaders take isAddPlayRecord, a
 * flag that travels with the request. The View receives each result bean, plus several
 * plain-string message callbacks for warnings, errors, notices, tips, hints and notes.
 */
public class ClassesCourseContract {
    public interface Presenter {
        void loadCourseDetail(long courseId, boolean isAddPlayRecord);
        /**
         * Same result as loadCourseDetail, but the course is found by commodity id instead of
         * course id.
         */
        void loadCourseDetailById(long commodityId, boolean isAddPlayRecord);
        /**
         * Takes the lesson, its course and its position in the course; the same three values
         * identify a lesson in addCollection.
         */
        void updateStudyRecord(long lessonId, long courseId, long lessonsIndex);
        /**
         * Asks for server time in the context of one lesson; the answer arrives as showSystemTime.
         */
        void loadSystemTime(long lessonId);
        void loadBackFlowStatus(long courseId);
        void loadBackFlowInfo(long courseId);
        /**
         * Takes a CourseStudyRecord, the same type showLessonPlay receives alongside the play
         * data.
         */
        void loadLessonPlay(CourseStudyRecord record);
    }

    public interface View extends IBaseView {

        /**
         * One of several string callbacks, along with error, notice, tip, hint and note, that each
         * hand the view a message to show.
         */
        void showCourseWarning(String warningMessage);

        /**
         *课程详情错误信息展示
         * @param errorMessage
         */
        void showCourseError(String errorMessage);

        /**
         *课程服务器时间
         */
        void showSystemTime(SystemTimeBean mSystemTimeBean);
        /**
         * 展示当前我所购买的课程某一章节的详细信息
         *
         * @param mLessonPlayBean
         */
        void showLessonPlay(LessonPlayBean mLessonPlayBean, CourseStudyRecord mimCourseStudyRecord);

        /**
         * 展示我的课程详情
         *
         * @param myCourseDetailBean
         */
        void showCourseDetail(MyCourseDetailBean myCourseDetailBean, boolean isExpiredCourse);

        /**
         * 展示回流信息
         *
         * @param backFlowInfoBean
         */
        void showBackFlowInfo(BackFlowInfoBean backFlowInfoBean);

        /**
         * Receives the raw BaseData of a save request, such as a study-record update.
         */
        void showCourseSaveResult(BaseData baseData);

        /**
         * Takes the same bean type as showBackFlowInfo; the two are separate callbacks, so the
         * view can handle them differently.
         */
        void showBackFlowDetail(BackFlowInfoBean backFlowInfoBean);

        void showCourseNotice(String message);

        void showCourseTip(String message);

        void showCourseHint(String message);

        void showCourseNote(String message);
    }
}
