package com.client.ytkorean.library_base.utils;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The course timer polls once a minute, and once a second from the last minute before a lesson until it has begun.
 */
@RunWith(RobolectricTestRunner.class)
public class DataPreferencesTest {

    @Test
    public void courseTimerIntervalFollowsTheNextLesson() {
        DataPreferences preferences = new DataPreferences(RuntimeEnvironment.getApplication());
        assertEquals(60000L, preferences.getCourseIntervalTime());

        preferences.setCourseLatelyTime(System.currentTimeMillis() + 30000L);
        preferences.setCourseIntervalTime();
        assertEquals(1000L, preferences.getCourseIntervalTime());

        preferences.setCourseLatelyTime(System.currentTimeMillis() + 300000L);
        preferences.setCourseIntervalTime();
        assertEquals(60000L, preferences.getCourseIntervalTime());

        preferences.setCourseLatelyTime(System.currentTimeMillis() - 600000L);
        preferences.setCourseIntervalTime();
        assertEquals(60000L, preferences.getCourseIntervalTime());

        preferences.setCourseLatelyTime(System.currentTimeMillis() + 30000L);
        preferences.setCourseIntervalTime();
        preferences.clearUser();
        assertEquals(0L, preferences.getCourseLatelyTime());
        assertEquals(60000L, preferences.getCourseIntervalTime());
    }
}
