/*
 * Checks whether an app is installed by asking the PackageManager for a package's info; the WeChat
 * and QQ checks pass their package names to one shared lookup.
 */
package com.client.ytkorean.library_base.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Tells whether the WeChat or QQ app is installed.
 */
public class IsInstallWeChatOrAliPay {

    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isQQClientAvailable(Context context) {
        return isInstalled(context, "com.tencent.mobileqq");
    }

    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
