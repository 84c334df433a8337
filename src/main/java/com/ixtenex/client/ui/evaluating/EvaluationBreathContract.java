/*
 * Declares the view callbacks through which the breath presenter delivers a submitted score's
 * result or error; the presenter interface declares nothing.
 */
package com.ixtenex.client.ui.evaluating;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.ixtenex.client.module.evaluating.EvaluateResultBean;

public class EvaluationBreathContract {

    public interface Presenter {

    }

    public interface View extends IBaseView {
        void showResult(EvaluateResultBean.DataBean data);
        void showError(String errorMsg);

    }
}
