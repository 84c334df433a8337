/*
 * Contracts for the question screen: the view shows a question or moves to loading, and Presenter
 * declares no methods.
 */
package com.client.ytkorean.user_welfare.ui.welfare;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.user_welfare.module.QuestionBean;

public class QuestionConstract {
    public interface View extends IBaseView {
        void showQuestion(QuestionBean gift);

        void navigateToLoading(String  errorMessage);
    }

    public interface Presenter {
    }

}
