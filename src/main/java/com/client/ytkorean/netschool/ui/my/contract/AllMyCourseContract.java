/*
 * Declares the View callbacks and Presenter requests for the full list of the user's courses. It
 * covers active and expired courses, renewal ("lengthen period") data and course state updates.
 * The View also receives loading, failure, error, tip and empty-list messages as plain strings.
 */
package com.client.ytkorean.netschool.ui.my.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.netschool.module.my.LenthenPeriodBean;
import com.client.ytkorean.netschool.module.my.MyCourseBean;
import com.client.ytkorean.netschool.module.my.MyExpiredCourseBean;

public class AllMyCourseContract {
    public interface View extends IBaseView {
        /**
         * 展示我的课程数据
         * @param mMyCourseBean
         */
        void showMyCourses(MyCourseBean mMyCourseBean);

        /**
         * 展示到期课程数据
         * @param mMyExpiredCourseBean
         */
        void showExpiredCourses(MyExpiredCourseBean mMyExpiredCourseBean);

        /**
         * Lets the presenter end a loading indicator, whether the request succeeded or failed.
         */
        void hideLoading();

        void showLoadFailure(String tipMessage);

        /**
         * 显示错误信息
         * @param errorMessage
         */
        void showErrorMessage(String errorMessage);

        void showTipMessage(String warningMessage);

        /**
         * 展示服务器返回的续费信息
         * @param mLenthenPeriodBean
         */
        void showLengthenPeriod(LenthenPeriodBean mLenthenPeriodBean,long courseId);

        /**
         *展示我的课程空信息提示
         * @param warningMessage
         */
        void showEmptyMessage(String warningMessage);
    }

    public interface Presenter {
        void loadMyCourses();
        void loadExpiredCourses();
        /**
         * Takes the same course id that showLengthenPeriod later receives.
         */
        void loadLenthenPeriod(long courseId);
        void updateCourseState(long courseId);
    }

}
