/*
 * Checks the click debouncing: a click straight after an allowed one is refused, and a click after
 * the interval is allowed.
 */
package com.client.ytkorean.library_base.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DoubleClickUtilsTest {

    @Test
    public void aSecondClickInsideTheIntervalIsRefused_andAllowedAfterIt() throws InterruptedException {
        assertTrue(DoubleClickUtils.isFastClick(0));
        assertFalse(DoubleClickUtils.isFastClick());
        // 120 ms is past the 100 ms interval passed below.
        Thread.sleep(120);
        assertTrue(DoubleClickUtils.isFastClick(100));
    }
}
