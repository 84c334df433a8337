/*
 * Checks three helpers: a millisecond position shown as mm:ss, the day gap between two dates, and
 * the sign of a version comparison.
 */
package com.client.ytkorean.library_base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;

public class DisplayFormatsTest {

    /** The intonation screens show the played position as mm:ss. */
    @Test
    public void playPositionsShowAsMinutesAndSecondsInAnyTimeZone() {
        TimeZone saved = TimeZone.getDefault();
        try {
            // Kolkata's offset is 5 h 30 min, so a format that added the zone offset would shift
            // the minutes; 75000 ms must read 01:15.
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
            assertEquals("01:15", DateFormatUtils.date2Str(75_000L, "mm:ss"));
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    /** The update reminder comes back on the next calendar day. */
    @Test
    public void dayGapsCountCalendarDays() {
        Calendar late = Calendar.getInstance();
        late.set(2024, Calendar.MARCH, 9, 23, 30, 5);
        // The two times are only 39 min 55 s apart but fall on 9 and 10 March, so the expected gap
        // of 1 counts calendar days.
        Calendar early = (Calendar) late.clone();
        early.set(2024, Calendar.MARCH, 10, 0, 10, 0);

        assertEquals(1, TimeUtil.getGapDay(late.getTime(), early.getTime()));
    }

    @Test
    public void versionCheckIsPositiveOnlyWhenTheServerVersionIsNewer() {
        // Parts compare as numbers: 2 < 10, so 1.10.0 is the newer one, although "1.2.0" sorts
        // after it as text.
        assertTrue(AppUtils.compareVersion("1.2.0", "1.10.0") > 0);
        assertTrue(AppUtils.compareVersion("2.0.1", "2.0.0") < 0);
    }
}
