package com.client.ytkorean.library_base.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

/**
 * Stand-in for sharing through the QQ SDK (Tencent's SDK is not served here): the share bundle's
 * title, summary and link are sent as plain text to the QQ app by a system share intent; without
 * QQ nothing is shared. An image share (imageLocalUrl) goes as its text only.
 */
public class qqShareUtils {
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    public static void ShareToQQ(Activity activity, Bundle params) {
        StringBuilder text = new StringBuilder();
        for (String key : new String[]{"title", "summary", "targetUrl"}) {
            String value = params.getString(key);
            if (!TextUtils.isEmpty(value)) {
                text.append(text.length() > 0 ? "\n" : "").append(value);
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        intent.setPackage(QQ_PACKAGE);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("qqShareUtils", "QQ is not installed");
        }
    }
}
