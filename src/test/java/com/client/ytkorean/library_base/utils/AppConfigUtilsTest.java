/*
 * Puts a window config JSON into the shared static Constants.AppConfig.allWindowJson and looks
 * windows up by their key; a key missing from the JSON gives null.
 */
package com.client.ytkorean.library_base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.client.ytkorean.library_base.constants.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The study group (Me tab) opens the mini program of the config's window "winType7". */
@RunWith(RobolectricTestRunner.class)
public class AppConfigUtilsTest {

    @Test
    public void windowsOfTheConfigAreFoundByType() {
        Constants.AppConfig.allWindowJson =
                "{\"winType2\":{\"miniprogramPath\":\"pages/b\"},"
                        + "\"winType7\":{\"miniprogramPath\":\"pages/counselor?x=1\",\"wx\":\"wx-7\"}}";
        assertEquals("pages/counselor?x=1", AppConfigUtils.getAllWindowByType("winType7").getMiniprogramPath());
        assertNull(AppConfigUtils.getAllWindowByType("winType9"));
        // The static field outlives the test, so it is emptied for the tests that run later.
        Constants.AppConfig.allWindowJson = "";
    }
}
