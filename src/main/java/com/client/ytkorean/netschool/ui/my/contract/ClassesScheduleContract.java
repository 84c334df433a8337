package com.client.ytkorean.netschool.ui.my.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.netschool.module.netBody.EvaluateBody;

/**
 * Contract for the class schedule page.
 */
public class ClassesScheduleContract {
    public interface Presenter {
        void submitSchedule(EvaluateBody evaluateBody);
    }

    /**
     * Callbacks for the empty state or an error text.
     */
    public interface View extends IBaseView {

        /**
         * 展示课程表空界面
         */
        void showScheduleEmpty();

        /**
         *展示课程表错误信息
         * @param errorMessage
         */
        void showScheduleError(String errorMessage);

    }
}
