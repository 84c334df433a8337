package com.client.ytkorean.library_base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;

public class DisplayFormatsTest {

    @Test
    public void playPositionsShowAsMinutesAndSecondsInAnyTimeZone() {
        TimeZone saved = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
            assertEquals("01:15", DateFormatUtils.date2Str(75_000L, "mm:ss"));
            assertEquals("00:00", DateFormatUtils.date2Str(0L, "mm:ss"));
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void timesFormatInLocalTimeAndDayGapsCountCalendarDays() {
        Calendar late = Calendar.getInstance();
        late.set(2024, Calendar.MARCH, 9, 23, 30, 5);
        Calendar early = (Calendar) late.clone();
        early.set(2024, Calendar.MARCH, 10, 0, 10, 0);
        Calendar sameDay = (Calendar) late.clone();
        sameDay.set(2024, Calendar.MARCH, 9, 0, 1, 0);

        assertEquals("2024-03-09 23:30:05", TimeUtil.longToString(late.getTimeInMillis(), "yyyy-MM-dd HH:mm:ss"));
        assertEquals(1, TimeUtil.getGapDay(late.getTime(), early.getTime()));
        assertEquals(0, TimeUtil.getGapDay(sameDay.getTime(), late.getTime()));
        // The first update reminder compares with time 0, which is many days back.
        assertTrue(TimeUtil.getGapDay(new java.util.Date(0), late.getTime()) > 19000);
    }

    @Test
    public void downloadPercentIsCutNotRounded() {
        assertEquals("45", StringUtils.round_down("45.98", 0));
        assertEquals("99", StringUtils.round_down("99.999", 0));
        assertEquals("100", StringUtils.round_down("100.0", 0));
    }

    @Test
    public void versionCheckIsPositiveOnlyWhenTheServerVersionIsNewer() {
        assertTrue(AppUtils.compareVersion("1.2.0", "1.10.0") > 0);
        assertTrue(AppUtils.compareVersion("2.0.1", "2.0.0") < 0);
        assertEquals(0, AppUtils.compareVersion("1.2", "1.2.0"));
        assertTrue(AppUtils.compareVersion("", "1.0") > 0);
    }
}
