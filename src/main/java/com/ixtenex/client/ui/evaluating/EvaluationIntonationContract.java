/*
 * Declares what the intonation presenter may call on its view (a result or an error message) and
 * an empty presenter interface.
 */
package com.ixtenex.client.ui.evaluating;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.ixtenex.client.module.evaluating.EvaluateResultBean;

public class EvaluationIntonationContract {
    public interface View extends IBaseView {
        void showResult(EvaluateResultBean.DataBean dataBean);
        void showError(String errorMsg);
    }

    public interface Presenter {
    }
}
