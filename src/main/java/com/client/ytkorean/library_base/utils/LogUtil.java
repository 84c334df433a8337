/*
 * Passes debug and info messages straight to Android's Log under the caller's tag.
 */
package com.client.ytkorean.library_base.utils;

import android.util.Log;

public class LogUtil {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
