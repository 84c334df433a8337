/*
 * Confirm handler for the 1v1 cancel dialog: confirming asks the fragment's presenter to remove
 * the lesson held in pendingCancelCourse, and dismissing does nothing.
 */
package com.client.ytkorean.netschool.ui.my.fragment;

import android.view.View;

import com.client.ytkorean.netschool.ui.my.presenter.MyCoursePresenter;
import com.client.ytkorean.netschool.widget.dialog.DialogCurrency;

public class CancelCourseConfirmListener implements DialogCurrency.OnBtClickListener {
    public final MyCourseFragment fragment;

    public CancelCourseConfirmListener(MyCourseFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Depends on showCancelDialog having set pendingCancelCourse before the dialog opened.
     */
    @Override
    public void onConfirmCancel(View v) {
        ((MyCoursePresenter) MyCourseFragment.getFragmentPresenter(fragment)).removeCourse(fragment.pendingCancelCourse.getLessonId());
    }

    @Override
    public void onDismissCancel(View v) {
    }
}
