/*
 * Declares the roles for the rhythm evaluation screen: the view receives either a result payload
 * or an error message.
 */
package com.ixtenex.client.ui.evaluating;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.ixtenex.client.module.evaluating.EvaluateResultBean;

public class EvaluationRhythmContract {


    public interface View extends IBaseView {
        void showResult(EvaluateResultBean.DataBean data);
        void showError(String msg);
    }

    public interface Presenter  {
    }
}
