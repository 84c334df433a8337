/*
 * Tracks activities in a static stack filled by addActivity and emptied by removeActivity, plus a
 * weakly held current activity. It supports lookup by simple class name, finishing one entry, and
 * finishing all entries. The stack is static, while the current-activity reference lives on the
 * single instance. finishActivity removes the entry before calling finish.
 */
package com.client.ytkorean.library_base.manager;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Stack;

public class MyActivityManager {

    /**
     * 用来类保存着所有的Activity对象，用于对所有Activity对象进行管理
     */
    public static Stack<Activity> activityStack = new Stack();
    /**
     * Held weakly so a finished activity can be collected, after which getCurrentActivity returns
     * null.
     */
    public WeakReference<Activity> currentActivity;
    /**
     * 单例
     */
    public static MyActivityManager instance = new MyActivityManager();


    public List<Activity> getActivities() {
        // This returns the live stack itself, so any change a caller makes alters the tracked set.
        return activityStack;
    }

    public Activity getCurrentActivity() {
        Activity activity = null;
        if (currentActivity != null)
            activity = currentActivity.get();

        return activity;
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = new WeakReference<Activity>(currentActivity);
    }


    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 获取并关闭
     */
    public <T extends Activity> T getAndFinishActivity(Class<T> activityClass) {
        Activity activity = findActivity(activityClass);
        finishActivity(activity);
        // This is null when nothing matches, and finishActivity ignores null.
        return (T) activity;
    }


    /**
     * 从堆栈中获取类型的Activity的实例
     */
    public <T extends Activity> T findActivity(Class<T> activityClass) {
        Activity activity = null;
        // The scan runs bottom to top with no break, so with several matches the last one, nearest
        // the top, is returned.
        for (int i = 0, size = activityStack.size(); i < size; i++) {
            if (activityStack.get(i).getClass().getSimpleName().equals(
                    activityClass.getSimpleName())) {
                activity = activityStack.get(i);
            }

        }
        return (T) activity;
    }

    /**
     * Finishes every activity in the stack, which ends the app.
     */
    public void exitApp() {
        // It loops over a copy, so finish callbacks that call removeActivity do not change the
        // list being walked.
        for (Activity activity : new java.util.ArrayList<>(activityStack)) {
            activity.finish();
        }
        activityStack.clear();
    }

    /**
     * 根据Activity关闭Activity界面
     */
    public void finishActivity(Activity activity) {
        if (activity != null && activityStack.contains(activity)) {
            activityStack.remove(activity);
            activity.finish();
        }
    }


}
