/*
 * Stores values through SharedPreferenceUtil's two stores, the one that clear empties and the one
 * written and read with the NotClear methods, and reads them back.
 */
package com.client.ytkorean.library_base.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.client.ytkorean.library_base.constants.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionStorageTest {
    /**
     * One application context for both tests; Robolectric gives each test a fresh application, so
     * its preferences start empty.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Logout clears the stored token; the channel report's flag (savaH5ByUUID) outlives it. */
    @Test
    public void logoutClearsTheTokenButKeepsNotClearValues() {
        SharedPreferenceUtil.put(context, Constants.SP_TOKEN, "tok-1");
        SharedPreferenceUtil.putNotClear(context, "savaH5ByUUID", true);

        SharedPreferenceUtil.clear(context);

        // The cleared token reads as the default passed in, the empty string.
        assertEquals("", SharedPreferenceUtil.get(context, Constants.SP_TOKEN, ""));
        assertEquals(true, SharedPreferenceUtil.getNotClear(context, "savaH5ByUUID", false));
    }

    @Test
    public void valuesComeBackInTheTypeTheyWereStoredIn() {
        // The update reminder stores a long, an int and a long, and reads them with typed defaults.
        assertEquals(0L, SharedPreferenceUtil.get(context, "UPDATE_LAST_TIME", 0L));
        // The default's type picks which typed value is read: 0L for the long, 0 for the int and
        // false for the boolean.
        SharedPreferenceUtil.put(context, "UPDATE_LAST_TIME", 1700000000000L);
        SharedPreferenceUtil.put(context, "UPDATE_LAST_VERSIONCODE", 1);
        SharedPreferenceUtil.put(context, "USERPERMISS_VERSION", true);
        assertEquals(1700000000000L, SharedPreferenceUtil.get(context, "UPDATE_LAST_TIME", 0L));
        assertEquals(1, SharedPreferenceUtil.get(context, "UPDATE_LAST_VERSIONCODE", 0));
        assertEquals(true, SharedPreferenceUtil.get(context, "USERPERMISS_VERSION", false));
    }
}
