package com.ixtenex.client.ui.main;

import static com.ixtenex.client.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.client.ytkorean.library_base.utils.DataPreferences;
import com.ixtenex.client.AppTestSupport;
import com.ixtenex.client.R;
import com.ixtenex.client.ui.home.HomeFragment;
import com.ixtenex.client.ui.me.MyFragment;
import com.ixtenex.client.ui.web.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Application app;

    @Before
    public void setUp() {
        AppTestSupport.startBackend();
        app = RuntimeEnvironment.getApplication();
        DataPreferences.instance = null;
    }

    /** The reports the backend received since the given count, joined. */
    private static String reportsSince(int count) {
        List<String> reports = BackendServer.reports();
        return String.join("\n", reports.subList(count, reports.size()));
    }

    @Test
    public void mainShowsTheTabsTheWindowOfTheDayAndReportsToTheBackend() {
        AppTestSupport.login("13900000201");
        int reports = BackendServer.reports().size();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(0, main.mViewPager.getCurrentItem());
        assertTrue(main.fragments.get(0) instanceof HomeFragment);
        assertTrue(main.fragments.get(1) instanceof MyFragment);
        main.mRbMe.performClick();
        assertEquals(1, main.mViewPager.getCurrentItem());
        main.mRbHome.performClick();
        assertEquals(0, main.mViewPager.getCurrentItem());

        // the first start is reported as an activation
        waitUntil(() -> reportsSince(reports).contains("\"kind\":\"activation\""));
        assertFalse(DataPreferences.getInstance().isFirstOpenApp());

        // 2 s after the start the window of the day is asked for and shown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog window = ShadowDialog.getLatestDialog();
        window.findViewById(R.id.rl_content).performClick();
        assertFalse(window.isShowing());
        Intent web = AppTestSupport.nextStartedScreen();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(BackendServer.url() + "files/page/course.html", web.getStringExtra("webUrl"));
        waitUntil(() -> reportsSince(reports).contains("\"operation\":\"window\",\"extendString\":\"window_course\""));
    }

    @Test
    public void noWindowForAUserNotLoggedIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void secondBackPressWithinTwoSecondsEndsTheApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
