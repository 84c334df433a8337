package com.client.ytkorean.library_base.utils;

/**
 * Debounces clicks: isFastClick answers true when the click may go on, i.e. when the interval has
 * passed since the last click that went on, and false for a click inside it.
 */
public class DoubleClickUtils {
    private static final long DEFAULT_INTERVAL = 1000L;
    private static long lastClickTime = -1L;

    public static boolean isFastClick() {
        return isFastClick(DEFAULT_INTERVAL);
    }

    public static synchronized boolean isFastClick(long interval) {
        long now = System.currentTimeMillis();
        if (lastClickTime >= 0 && now - lastClickTime < interval) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
