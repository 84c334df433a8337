/*
 * Declares the two callbacks the introduction presenter uses to report a loaded detail or a
 * failure to its screen, and an empty presenter interface.
 */
package com.ixtenex.client.ui.evaluating;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.ixtenex.client.module.evaluating.EvaluateDetailBean;

public class EvaluationIntroduceContract {

    public interface View extends IBaseView {

        void showError(String msg);

        void showDetail(EvaluateDetailBean.DataBean dataBean);
    }

    public interface Presenter {
    }
}
