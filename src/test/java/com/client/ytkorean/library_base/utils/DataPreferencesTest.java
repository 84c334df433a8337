package com.client.ytkorean.library_base.utils;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Logging out forgets the user's next lesson, so the course timer of the next user starts from
 * that user's own lessons. (The timer's intervals: MyCoursesTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class DataPreferencesTest {

    @Test
    public void loggingOutForgetsTheNextLessonAndItsFastTimer() {
        DataPreferences preferences = new DataPreferences(RuntimeEnvironment.getApplication());
        preferences.setCourseLatelyTime(System.currentTimeMillis() + 30000L);
        preferences.setCourseIntervalTime();
        preferences.clearUser();
        assertEquals(0L, preferences.getCourseLatelyTime());
        assertEquals(60000L, preferences.getCourseIntervalTime());
    }
}
