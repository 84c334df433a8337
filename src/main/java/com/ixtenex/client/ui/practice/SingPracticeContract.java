/*
 * Pairs an empty presenter interface with a view that receives either a practice result or an
 * error message.
 */
package com.ixtenex.client.ui.practice;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.ixtenex.client.module.practice.PracticeResultBean;

public class SingPracticeContract {
    public interface Presenter {

    }

    public interface View extends IBaseView {
        void showResult(PracticeResultBean.DataBean data);

        void showError(String msg);
    }
}
