package com.ixtenex.client;

import android.os.Looper;

import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.DoubleClickUtils;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.util.ReflectionHelpers;

import okhttp3.Dispatcher;

/**
 * Test host: before each test (and before its application starts), clears the app's static state
 * that would otherwise outlive a test in the shared sandbox: the click debouncing on the real
 * clock, the default EventBus holding the last test's screens, the preferences singleton of the
 * last test's application, and the answers to the last test's requests that were still on their
 * way (they would reach this test's main looper and run against the last test's screens).
 * Registered in META-INF/services. (ButterKnife's debounce can't be touched here: its class needs
 * the main looper, which doesn't exist yet; see AppTestSupport.resetClickDebounce.)
 */
public class TestStateReset implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        ReflectionHelpers.setStaticField(DoubleClickUtils.class, "lastClickTime", -1L);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        DataPreferences.instance = null;
        dropLastTestsAnswers();
    }

    /** Waits (at most 10 s) for the requests still running to end, then drops what they posted. */
    private static void dropLastTestsAnswers() {
        Looper main = Looper.getMainLooper();
        if (main == null) {
            return;
        }
        Dispatcher dispatcher = ApiClient.getClient().dispatcher();
        long end = System.currentTimeMillis() + 10_000;
        try {
            while (dispatcher.runningCallsCount() > 0 && System.currentTimeMillis() < end) {
                Thread.sleep(10);
            }
            Thread.sleep(50);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        ShadowPausedLooper.resetLoopers();
    }
}
