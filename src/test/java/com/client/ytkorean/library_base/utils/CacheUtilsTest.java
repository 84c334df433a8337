/*
 * Writes two files into the app's cache directory, one of them in a nested folder, then checks the
 * size text CacheUtils reports before and after clearing the cache.
 */
package com.client.ytkorean.library_base.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CacheUtilsTest {

    @Test
    public void cacheSizeCountsNestedFilesAndClearingEmptiesIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File nested = new File(context.getCacheDir(), "glide/pages");
        nested.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(nested, "a.bin"))) {
            out.write(new byte[2048]);
        }
        try (FileOutputStream out = new FileOutputStream(new File(context.getCacheDir(), "b.bin"))) {
            out.write(new byte[1024 * 1024]);
        }
        // 2048 + 1048576 = 1050624 bytes, and 1050624 / 1048576 ≈ 1.002, which shows as 1.00MB
        // with two decimals.
        assertEquals("1.00MB", CacheUtils.getTotalCacheSize(context));

        CacheUtils.clearAllCache(context);

        assertEquals("0K", CacheUtils.getTotalCacheSize(context));
    }
}
