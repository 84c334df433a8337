package com.ixtenex.client;

import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.DoubleClickUtils;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

/**
 * Test host: before each test (and before its application starts), clears the app's static state
 * that would otherwise outlive a test in the shared sandbox: the click debouncing on the real
 * clock, the default EventBus holding the last test's screens, and the preferences singleton of
 * the last test's application. Registered in META-INF/services. (ButterKnife's debounce can't be
 * touched here: its class needs the main looper, which doesn't exist yet; see
 * AppTestSupport.resetClickDebounce.)
 */
public class TestStateReset implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        ReflectionHelpers.setStaticField(DoubleClickUtils.class, "lastClickTime", -1L);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        DataPreferences.instance = null;
    }
}
