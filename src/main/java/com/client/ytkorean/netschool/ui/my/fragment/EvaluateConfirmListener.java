/*
 * Handles confirm in the evaluation dialog: it submits the rating and text for the fragment's
 * selectedLesson through its presenter, then dismisses the dialog and sets the fragment's
 * reference to null, so showEvaluateDialog builds a fresh one next time.
 */
package com.client.ytkorean.netschool.ui.my.fragment;

import com.client.ytkorean.netschool.module.netBody.EvaluateBody;
import com.client.ytkorean.netschool.ui.my.view.EvaluateDialog;

public class EvaluateConfirmListener implements EvaluateDialog.OnEvaluateDialogClickListener {

    public final ClassesScheduleFragment fragment;

    public EvaluateConfirmListener(ClassesScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvaluateConfirm(String starCount, String evaluateStr) {
        if (fragment.selectedLesson != null && fragment.presenter != null) {
            // starCount must be decimal digits or parseInt throws; the lesson id is narrowed from
            // long to int.
            fragment.presenter.submitSchedule(new EvaluateBody(evaluateStr, (int) fragment.selectedLesson.getId(), Integer.parseInt(starCount)));
        }
        if (fragment.evaluateDialog != null) {
            if (fragment.evaluateDialog.isShowing())
                fragment.evaluateDialog.dismiss();
            fragment.evaluateDialog = null;
        }
    }
}
