/*
 * Groups the callbacks that ExclusiveCourseFragment implements as the view, next to an empty
 * Presenter interface.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.netschool.module.exclusive.ProjectTypeBean;
import com.client.ytkorean.netschool.module.exclusive.TeachersListBean;

public class ExclusiveCourseContract {

    public interface View extends IBaseView {
        void showProjectTypes(ProjectTypeBean bean);

        void showTeachers(TeachersListBean bean);

        void showError(String msg);
    }

    public interface Presenter {
    }
}
