/*
 * Saves study progress on a course page from a posted task, reaching the page only through a weak
 * reference so a pending task does not keep it alive.
 */
package com.client.ytkorean.netschool.ui.my.runnable;

import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;

import java.lang.ref.WeakReference;

/**
 * description 用于保存课程学习进度，弱引用持有课程页面
 */

public class SaveLessonRunnable implements Runnable {
    public WeakReference<ClassesCourseActivity> activityRef;
    public ClassesCourseActivity activity;

    public SaveLessonRunnable(ClassesCourseActivity activity) {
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
        // Returns quietly once the page is gone or release has cleared the reference.
        activity = activityRef.get();
        if (activity == null) {
            return;
        }
        activity.saveStudyProgress();
    }
}
