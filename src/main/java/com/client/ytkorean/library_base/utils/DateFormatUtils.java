package com.client.ytkorean.library_base.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Formats play positions and durations in milliseconds, e.g. 75000 with "mm:ss" gives "01:15".
 */
public class DateFormatUtils {

    public static String date2Str(long millis, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        // A duration counts from 0, so no time zone offset may be added.
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(millis));
    }
}
