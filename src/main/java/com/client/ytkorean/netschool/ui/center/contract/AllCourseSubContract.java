/*
 * Defines the callbacks a course-list view gets for three separate requests (open, learn and
 * interest), each with its own success method taking its bean and its own error method taking a
 * message string, while Presenter declares no methods.
 */
package com.client.ytkorean.netschool.ui.center.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.netschool.module.center.AllCourseInterestBean;
import com.client.ytkorean.netschool.module.center.AllCourseLearnBean;
import com.client.ytkorean.netschool.module.center.AllCourseOpenBean;

public class AllCourseSubContract {

    public interface View extends IBaseView {
        void showOpenList(AllCourseOpenBean bean);
        void showLearnList(AllCourseLearnBean bean);
        void showInterestList(AllCourseInterestBean bean);
        void onInterestError(String error);
        void onOpenError(String error);
        void onLearnError(String error);
    }

    public interface Presenter {

    }
}
