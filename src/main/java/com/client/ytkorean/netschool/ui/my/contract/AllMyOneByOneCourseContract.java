package com.client.ytkorean.netschool.ui.my.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.netschool.module.my.OneByOneCourseBean;

/**
 * Contract for the screen listing the user's one-to-one courses.
 */
public class AllMyOneByOneCourseContract {
    /**
     * Callbacks for one-to-one course data, the empty state and the various message types.
     */
    public interface View extends IBaseView{

        /**
         * Shows a warning text for the one-to-one screen.
         */
        void showOneByOneWarning(String tipMessage);

        /**
         * Runs after an appointment is cancelled.
         */
        void showCancelSuccess();

        /**
         * 展示一对一课程详细信息
         *
         * @param mOneByOneCourseBean
         */
        void showOneByOneDetail(OneByOneCourseBean mOneByOneCourseBean);

        /**
         * 展示一对一课程列表
         *
         * @param mOneByOneCourseBean
         */
        void showOneByOneCourses(OneByOneCourseBean mOneByOneCourseBean);

        /**
         * Shows the teacher's comment on a lesson.
         *
         * @param msg
         */
        void showTeacherComment(String msg);

        /**
         * Shows a non-error tip text on the one-to-one screen.
         */
        void showOneByOneTip(String tipMessage);

        /**
         *当前没有一对一课程
         * @param tipMessage
         */
        void showOneByOneEmpty(String tipMessage);

        /**
         *错误提示用户
         * @param tipMessage
         */
        void showOneByOneInfo(String tipMessage);
    }

    public interface Presenter {
        void removeCourse(long lessonId);
        void loadTeacherComment(long lessonId);
        void loadOneByOneCourseList();
        void loadOneByOneCourses();
    }
}
