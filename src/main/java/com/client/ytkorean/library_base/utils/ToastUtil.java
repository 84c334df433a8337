/*
 * Every overload passes its text to show, and the resource-id overloads resolve their id to text
 * first.
 */
package com.client.ytkorean.library_base.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Shows a toast with the given text or string resource; empty text shows nothing.
 */
public class ToastUtil {

    public static void showToastShort(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showToastShort(Context context, int resId) {
        show(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showToastLong(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    public static void showToastLong(Context context, int resId) {
        show(context, context.getString(resId), Toast.LENGTH_LONG);
    }

    public static void show(Context context, String msg, int duration) {
        // A null context is skipped too, but the resource overloads call getString before this
        // check, so they need a non-null context.
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // Using the application context keeps the toast from holding on to the calling activity.
        Toast.makeText(context.getApplicationContext(), msg, duration).show();
    }
}
