/*
 * Defines the screen's view callbacks: tags arrive through showTags and failures arrive as a
 * message through showError, while Presenter declares nothing.
 */
package com.client.ytkorean.netschool.ui.center.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.netschool.module.center.AllCourseTagBean;

public class AllCourseContract {

    public interface View extends IBaseView {
        void showTags(AllCourseTagBean bean);
        void showError(String error);
    }

    public interface Presenter {

    }
}
