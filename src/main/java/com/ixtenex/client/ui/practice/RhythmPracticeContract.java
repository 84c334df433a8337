/*
 * Defines the rhythm-practice screen's callbacks, which show a result or an error message after a
 * submit, and a presenter interface that declares no methods.
 */
package com.ixtenex.client.ui.practice;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.ixtenex.client.module.practice.PracticeResultBean;

public class RhythmPracticeContract {

    public interface View extends IBaseView {
        void showResult(PracticeResultBean.DataBean result);
        void showError(String message);
    }

    public interface Presenter {
    }
}
