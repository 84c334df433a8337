/*
 * Declares the course introduction screen's callbacks, which show the introduction bean or an
 * error string. Its Presenter declares no requests.
 */
package com.client.ytkorean.netschool.ui.my.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.netschool.module.my.CourseIntroduceBean;

/**
 * Holds only the two nested interfaces; the Presenter is empty.
 */
public class ClassesIntroduceContract {
    public interface Presenter {

    }

    public interface View extends IBaseView {

        /**
         * 展示课程介绍错误信息
         *
         * @param errorMessage
         */
        void showIntroduceError(String errorMessage);

        /**
         * 展示课程介绍详细信息
         * @param mCourseIntroduceBean
         */
        void showIntroduce(CourseIntroduceBean mCourseIntroduceBean);
    }
}
