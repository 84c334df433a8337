package com.client.ytkorean.netschool.ui.center.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.netschool.module.center.CourseAuditionInterestBean;
import com.client.ytkorean.netschool.module.center.CourseAuditionOpenBean;
import com.client.ytkorean.netschool.module.center.CourseRecommendBean;
import com.client.ytkorean.netschool.module.center.HomeInfoBean;
import com.client.ytkorean.netschool.module.exclusive.ProjectTypeBean;
import com.client.ytkorean.netschool.module.my.CourseListBean;

public class CourseCenterContract {

    /**
     * Each request has its own show method. The named error callbacks report home info, project
     * type and course list failures separately; recommendation and the two audition calls report
     * through showError.
     */
    public interface View extends IBaseView {
        void showHomeInfo(HomeInfoBean bean);
        void showProjectTypes(ProjectTypeBean bean);
        void showCourseList(CourseListBean bean);
        void showAuditionInterest(CourseAuditionInterestBean bean);
        void showAuditionOpen(CourseAuditionOpenBean bean);
        void showRecommend(CourseRecommendBean bean);
        void onError(String error);
        void onHomeInfoError(String msg);
        void onProjectTypeError(String msg);
        void onCourseListError(String error);
        void showError(String msg);
    }

    public interface Presenter {

    }
}
