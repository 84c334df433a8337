/*
 * Checks the main screen: switching between its two tabs, the activation report on first start,
 * the window of the day for a logged-in user, a clipboard marker without channel data, and exiting
 * on a second back press. The backend's report list is not cleared between steps. A test therefore
 * takes its size before starting the screen and reads only later entries through reportsSince.
 * Each test starts the activity through start, which keeps the controller for tearDown.
 */
package com.ixtenex.client.ui.main;

import static com.ixtenex.client.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;

import com.client.ytkorean.library_base.utils.DataPreferences;
import com.ixtenex.client.AppTestSupport;
import com.ixtenex.client.R;
import com.ixtenex.client.ui.home.HomeFragment;
import com.ixtenex.client.ui.me.MyFragment;
import com.ixtenex.client.ui.web.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The application, used to reach the clipboard service.
     */
    private Application app;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        AppTestSupport.startBackend();
        app = RuntimeEnvironment.getApplication();
    }

    /** Ends the screen, so that its EventBus subscriptions do not reach later tests. */
    @After
    public void tearDown() {
        controller.destroy();
        // Clears the click-debounce state kept across tests.
        AppTestSupport.resetClickDebounce();
    }

    private MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    /** The dialog this screen shows, once it shows. */
    private static Dialog shownDialog(MainActivity main) {
        // getShownDialogs may list dialogs of other screens and ones already dismissed. A dialog's
        // context is a wrapper, so its base context is compared with this activity, and only a
        // dialog still showing counts.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (((ContextWrapper) dialog.getContext()).getBaseContext() == main && dialog.isShowing()) {
                return dialog;
            }
        }
        // Null until the dialog appears, which lets waitUntil poll on it.
        return null;
    }

    /** The reports the backend received since the given count, joined. */
    private static String reportsSince(int count) {
        List<String> reports = BackendServer.reports();
        // subList skips the reports made before the snapshot. For example, with 5 earlier reports
        // and 2 new ones, a count of 5 gives the last 2 joined by newlines.
        return String.join("\n", reports.subList(count, reports.size()));
    }

    @Test
    public void mainShowsTheTabsTheWindowOfTheDayAndReportsToTheBackend() {
        AppTestSupport.login("13900000201");
        // Logging in may add reports, so the count is taken after login and before the screen
        // starts.
        int reports = BackendServer.reports().size();
        MainActivity main = start();

        // The screen opens on the home tab at index 0, with the Me fragment at index 1.
        assertEquals(0, main.mViewPager.getCurrentItem());
        assertTrue(main.fragments.get(0) instanceof HomeFragment);
        assertTrue(main.fragments.get(1) instanceof MyFragment);
        main.mRbMe.performClick();
        assertEquals(1, main.mViewPager.getCurrentItem());
        main.mRbHome.performClick();
        assertEquals(0, main.mViewPager.getCurrentItem());

        // the first start is reported as an activation
        waitUntil(() -> reportsSince(reports).contains("\"kind\":\"activation\""));
        // After the activation report, the first-open flag is cleared.
        assertFalse(DataPreferences.getInstance().isFirstOpenApp());

        // 2 s after the start the window of the day is asked for and shown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The window is requested from the backend, so the dialog appears asynchronously after the
        // clock moves on.
        waitUntil(() -> shownDialog(main) != null);
        Dialog window = shownDialog(main);
        // Clicking the content dismisses the dialog and starts the web screen on the course page
        // from the backend's files.
        window.findViewById(R.id.rl_content).performClick();
        assertFalse(window.isShowing());
        Intent web = AppTestSupport.nextStartedScreen();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(BackendServer.url() + "files/page/course.html", web.getStringExtra("webUrl"));
        // The click is also reported, with the window's operation and extendString.
        waitUntil(() -> reportsSince(reports).contains("\"operation\":\"window\",\"extendString\":\"window_course\""));
    }

    @Test
    public void noWindowForAUserNotLoggedIn() {
        MainActivity main = start();
        // Three seconds is past the two after which a logged-in user's window comes, and still no
        // dialog shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(null, shownDialog(main));
    }

    @Test
    public void aClipboardMarkerWithoutChannelDataIsPassedOver() {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the marker with no channel data after it; the screen must not finish
        // over it.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "alpaca_start=渠道"));
        MainActivity main = start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(main.isFinishing());
    }

    @Test
    public void secondBackPressWithinTwoSecondsEndsTheApp() {
        MainActivity main = start();
        // The first press only arms the exit; the second, made at once, finishes the activity.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
