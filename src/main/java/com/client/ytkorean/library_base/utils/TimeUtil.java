package com.client.ytkorean.library_base.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers in the device's time zone.
 */
public class TimeUtil {
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /** Calendar days from the first date to the second, e.g. 23:00 to 01:00 the next day is 1. */
    public static int getGapDay(Date from, Date to) {
        return (int) Math.round((startOfDay(to) - startOfDay(from)) / (double) DAY_MILLIS);
    }

    /** Formats a time in milliseconds with the pattern, e.g. "yyyy-MM-dd HH:mm:ss". */
    public static String longToString(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public static String dateToStr(Date date, String pattern) {
        return longToString(date.getTime(), pattern);
    }

    /** Parses a time written with the pattern; 0 when it doesn't match. */
    public static long strToLong(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    /** A duration in milliseconds as "mm:ss", or "H:mm:ss" from an hour on. */
    public static String stringForTime(long millis) {
        long seconds = millis / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    private static long startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
