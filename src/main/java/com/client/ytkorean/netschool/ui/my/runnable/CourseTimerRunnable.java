/*
 * Saves a study record on a course page from a posted task, reaching the page only through a weak
 * reference so the task never keeps it alive.
 */
package com.client.ytkorean.netschool.ui.my.runnable;

import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;

import java.lang.ref.WeakReference;

/**
 * description 用于保存课程学习记录，弱引用持有课程页面
 */

public class CourseTimerRunnable implements Runnable {
    public WeakReference<ClassesCourseActivity> activityRef;
    public ClassesCourseActivity activity;

    public CourseTimerRunnable(ClassesCourseActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    public void release() {
        if (activityRef != null) {
            activity = null;
            activityRef.clear();
        }
        System.gc();
    }

    @Override
    public void run() {
        // Null means the page was collected or release cleared the reference, so nothing is saved.
        activity = activityRef.get();
        if (activity == null) {
            return;
        }
        activity.saveStudyRecord();
    }
}
