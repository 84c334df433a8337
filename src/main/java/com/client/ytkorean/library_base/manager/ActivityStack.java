/*
 * Keeps a shared static stack of activities and supports two operations on it: checking whether an
 * activity with a given simple class name is on it, and removing and finishing one exact instance.
 * Both walk the stack from the top down and stop at the first match.
 */
package com.client.ytkorean.library_base.manager;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

import java.util.Stack;

public final class ActivityStack {

    public static final Stack<Activity> activityStack = new Stack<>();

    public static String tag = "ActivityStack";


    /*
    是否有指定SimpleName的Activity在栈中
     */

    public static final boolean hasActivityWithSimpleName(Activity checkActivity, String simpleName) {

        // The argument only gates the search and is not used in the match itself.
        if (checkActivity == null) {
            return false;
        }

        boolean hasActivity = false;

        // This is the top index; an empty stack gives -1, so the loop never runs and the result is
        // false.
        int size = activityStack.size() - 1;

        for (int i = size; i >= 0; i--) {

            Activity activity = activityStack.get(i);

            Log.i(tag, "haveSimpleNameActivity: " + activity.getClass().getSimpleName());

            // The match is by simple name only, so two classes with the same simple name in
            // different packages both match.
            if (simpleName.equals(activity.getClass().getSimpleName())) {

                hasActivity = true;
                break;

            }

        }

        return hasActivity;

    }


    /*
    删除指定Activity
     */
    public static final void finishActivity(Activity finishActivity) {
        if (finishActivity == null) {
            return;
        }
        int size = activityStack.size() - 1;

        for (int i = size; i >= 0; i--) {

            // The comparison is by reference, so only this exact instance is removed, and the
            // break stops after the first hit.
            if (finishActivity == activityStack.get(i)) {
                activityStack.remove(i);
                // isDestroyed exists only from API 17, so older devices call finish without that
                // check.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    finishActivity.finish();
                } else {
                    if (!finishActivity.isDestroyed()) {
                        finishActivity.finish();
                    }
                }
                break;
            }
        }


    }

}
