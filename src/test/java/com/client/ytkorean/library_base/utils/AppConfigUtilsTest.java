package com.client.ytkorean.library_base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.client.ytkorean.library_base.constants.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppConfigUtilsTest {

    @Test
    public void windowsOfTheConfigAreFoundByType() {
        Constants.AppConfig.allWindowJson =
                "{\"winType7\":{\"miniprogramPath\":\"pages/counselor?x=1\",\"wx\":\"wx-7\"},"
                        + "\"winType2\":{\"miniprogramPath\":\"pages/b\"}}";
        assertEquals("pages/counselor?x=1", AppConfigUtils.getAllWindowByType("winType7").getMiniprogramPath());
        assertEquals("wx-7", AppConfigUtils.getAllWindowByType("winType7").getWinWeixin());
        assertNull(AppConfigUtils.getAllWindowByType("winType9"));
        Constants.AppConfig.allWindowJson = "";
    }
}
