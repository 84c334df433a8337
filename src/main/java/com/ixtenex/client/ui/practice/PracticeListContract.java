/*
 * Declares the contract for the practice list: the view is given the exercises to show, or a
 * message to display.
 */
package com.ixtenex.client.ui.practice;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.ixtenex.client.module.practice.ExerciseBean;

import java.util.List;

public class PracticeListContract {
    public interface View extends IBaseView {
        /**
         * Receives the exercise entries to list, as ExerciseBean.DataBean items.
         */
        void showExercises(List<ExerciseBean.DataBean> bean);

        void showMessage(String message);
    }

    /**
     * The presenter side declares no methods here.
     */
    public interface Presenter {
    }
}
