package com.client.ytkorean.library_base.utils;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

/**
 * Clears the unread count on the launcher icon: launchers count the app's notifications, and
 * some (Samsung, Sony, HTC ...) take the count by the BADGE_COUNT_UPDATE broadcast.
 */
public class BadgeUtil {

    /** iconRes is the badge notification's icon; with a count of 0 no notification is posted. */
    public static void resetBadgeCount(Context context, int iconRes) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", 0);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        if (launch != null && launch.getComponent() != null) {
            intent.putExtra("badge_count_class_name", launch.getComponent().getClassName());
        }
        context.sendBroadcast(intent);
    }
}
