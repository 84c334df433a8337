/*
 * Stand-in for Umeng's UMConfigure (com.umeng.commonsdk), which Maven Central does not serve.
 * Plain: no analytics service is behind it; init only lets the app's start-up run.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
