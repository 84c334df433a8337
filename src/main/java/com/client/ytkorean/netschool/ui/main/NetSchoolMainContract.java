/*
 * Pairs the main net-school screen with its presenter. The presenter side declares no methods,
 * while the view receives lesson-play results, contract status, contract and lesson errors, and
 * the logout reply.
 */
package com.client.ytkorean.netschool.ui.main;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.db.bean.CourseStudyRecord;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.my.JudgeUserContractsBean;
import com.client.ytkorean.netschool.module.my.LessonPlayBean;

public class NetSchoolMainContract {

    public interface Presenter {
    }

    public interface View extends IBaseView {

        /**
         * record is the same object the presenter sent, so the view can tell which playback was
         * saved.
         */
        void showLessonPlay(LessonPlayBean lessonPlayBean, CourseStudyRecord record);

        void showContractStatus(JudgeUserContractsBean contractsBean);

        void showContractError(String msg);

        void showLessonError(String msg);

        void showLogout(BaseData data);
    }

}
