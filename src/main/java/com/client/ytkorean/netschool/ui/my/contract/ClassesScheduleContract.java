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
     * Callbacks for a submitted evaluation or an error text.
     */
    public interface View extends IBaseView {

        /**
         * Runs after an evaluation is submitted.
         */
        void showEvaluateSuccess();

        /**
         *展示课程表错误信息
         * @param errorMessage
         */
        void showScheduleError(String errorMessage);

    }
}
