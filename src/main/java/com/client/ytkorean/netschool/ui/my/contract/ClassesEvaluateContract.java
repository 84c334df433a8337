/*
 * Declares the paged loading of a course's evaluations and its summary evaluation info. The View
 * receives the list bean, the info bean, or a warning or error string.
 */
package com.client.ytkorean.netschool.ui.my.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.netschool.module.my.CourseEvaluateBean;
import com.client.ytkorean.netschool.module.my.CourseEvaluateInfoBean;

public class ClassesEvaluateContract {
    public interface Presenter {
        /**
         * page and size are passed through unchanged, so the caller tracks which page comes next.
         */
        void loadCourseEvaluates(long courseId, int page, int size);
        void loadCourseEvaluateInfo(long courseId);
    }

    public interface View extends IBaseView {

        /**
         * A warning text, kept apart from showEvaluateError so the view can show the two
         * differently.
         */
        void showEvaluateWarning(String warningMessage);

        /**
         * 展示课程评价错误信息
         *
         * @param errorMessage
         */
        void showEvaluateError(String errorMessage);

        /**
         * 展示课程评价
         * @param mCourseEvaluateBean
         */
        void showEvaluateList(CourseEvaluateBean mCourseEvaluateBean);

        /**
         * 展示课程评价信息
         * @param mCourseEvaluateInfoBean
         */
        void showEvaluateInfo(CourseEvaluateInfoBean mCourseEvaluateInfoBean);

    }
}
