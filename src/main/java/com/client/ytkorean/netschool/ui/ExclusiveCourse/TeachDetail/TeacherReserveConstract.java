/*
 * Pairs the teacher reservation screen with its presenter. The view receives a teacher's slots,
 * short messages and the booking result, and the presenter side declares no methods.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse.TeachDetail;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.exclusive.TeacherTimeBean;

public class TeacherReserveConstract {

    public interface  Presenter{

    }

    public interface  View extends IBaseView {

        void showTeacherTimes(TeacherTimeBean bean);

        void showMessage(String message);

        void showReserveResult(BaseData base);
    }
}
