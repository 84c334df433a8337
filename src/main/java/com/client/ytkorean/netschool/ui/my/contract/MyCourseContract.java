/*
 * Declares the "my courses" home screen's requests and results. Each load request has a matching
 * display callback, for example loadRecommendCourses and showRecommendCourses, loadContractList
 * and showContractList, loadStudyInfo and showStudyInfo, and loadHomeStagSign and
 * showHomeStagSign. The View also has a cancel-success callback and seven further string callbacks
 * (error, notice, tip, failure, info, hint, alert) that each just receive text.
 */
package com.client.ytkorean.netschool.ui.my.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.netschool.module.center.CourseRecommendBean;
import com.client.ytkorean.netschool.module.contracts.ContractListBean;
import com.client.ytkorean.netschool.module.my.MyCourseBean;
import com.client.ytkorean.netschool.module.my.OneByOneCourseBean;
import com.client.ytkorean.netschool.module.my.StudyInfoBean;
import com.client.ytkorean.netschool.module.order.HomeStagSignBean;
import com.client.ytkorean.netschool.module.order.NotPayOrderCountBean;

public class MyCourseContract {
    /**
     * Gathers every result the home screen can show, so one view can render courses, one-to-one
     * lessons, contracts, recommendations, study statistics and order counts together.
     */
    public interface View extends IBaseView {

        /*
        展示我的页面错误信息
         */
        void showMyCourseError(String msg);

        /**
         * 展示推荐课程
         * @param courseRecommendBean
         */
        void showRecommendCourses(CourseRecommendBean courseRecommendBean);

        /**
         * 展示合同数据
         * @param contractListBean
         */
        void showContractList(ContractListBean contractListBean);

        /**
         * 展示我的课程数据
         * @param mMyCourseBean
         */
        void showMyCourseList(MyCourseBean mMyCourseBean);

        /**
         * 展示一对一课程数据
         * @param oneByOneCourseBean
         */
        void showOneByOneList(OneByOneCourseBean oneByOneCourseBean);

        /**
         * 展示学习统计信息
         * @param studyInfoBean
         */
        void showStudyInfo(StudyInfoBean studyInfoBean);

        /**
         * Receives the bean from the presenter's loadHomeStagSign request.
         */
        void showHomeStagSign(HomeStagSignBean mHomeStagSignBean);

        /**
         * 展示未支付订单数量
         * @param mNotPayOrderCountBean
         */
        void showNotPayCount(NotPayOrderCountBean mNotPayOrderCountBean);

        /**
         * 展示通知消息
         * @param msg
         */
        void showMyCourseNotice(String msg);

        /**
         * A plain tip text, separate from the notice and hint callbacks.
         */
        void showMyCourseTip(String msg);

        /**
         * Runs after an appointment is cancelled.
         */
        void showCancelSuccess();

        /**
         *展示请求错误信息
         */
        void showMyCourseFailure(String msg);

        /**
         * Another text-only callback; the view decides how it differs from the other messages.
         */
        void showMyCourseInfo(String msg);

        /**
         *错误或者警告提示信息
         * @param msg
         */
        void showMyCourseHint(String msg);

        /**
         * The last of the string callbacks; its text comes from the presenter as given.
         */
        void showMyCourseAlert(String msg);
    }

    /**
     * Each method starts one request; results arrive asynchronously through the matching View
     * callback, not as return values.
     */
    public interface Presenter {
        /**
         * Takes a single id and pairs with showCancelSuccess on the View.
         */
        void removeCourse(long id);
        void loadOneByOneCourses();
        /**
         * Result arrives as showContractList.
         */
        void loadContractList();
        void loadHomeStagSign();
        void loadMyCourses();
        void loadOrders();
        /**
         * Result arrives as showRecommendCourses.
         */
        void loadRecommendCourses();
        void loadStudyInfo();
    }
}
