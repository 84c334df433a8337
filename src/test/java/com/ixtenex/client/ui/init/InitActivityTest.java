/*
 * Tests the launch screen. It covers the privacy dialog and its two answers, the start-up loads
 * after agreement, and the update popup: optional or forced, offered once a day, closed by back or
 * the close button. It also covers the delayed handoff to MainActivity. setUp clears onlineStatus
 * and jumpUrl, so a wait for them to be set reflects this test's own loads. version builds a
 * CheckVersionData from JSON, so a test can call showCheckVersion directly with a chosen result.
 */
package com.ixtenex.client.ui.init;

import static com.ixtenex.client.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.utils.AppConfigUtils;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.ixtenex.client.AppTestSupport;
import com.ixtenex.client.R;
import com.ixtenex.client.module.CheckVersionData;
import com.ixtenex.client.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowUiAutomation;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class InitActivityTest {

    private Application app;

    @Before
    public void setUp() {
        AppTestSupport.startBackend();
        app = RuntimeEnvironment.getApplication();
        // Cleared so that the wait below only passes once this launch has loaded them again.
        Constants.User.onlineStatus = null;
        Constants.FestivalAD.jumpUrl = "";
    }

    /** The app as the launcher starts it. */
    private InitActivity launch() {
        // Confirms that the manifest's launcher entry is InitActivity, and starts it with that
        // same intent.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(InitActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(InitActivity.class, launcher).setup().get();
    }

    @Test
    public void agreeLoadsStartDataOffersTheUpdateAndOpensMainAfterTwoSeconds() {
        InitActivity activity = launch();
        // tv_submit is the agree button of the privacy dialog; agreeing stores the choice and sets
        // up the WeChat API.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
        assertTrue(DataPreferences.getInstance().isAgreePrivacy());
        assertNotNull(BaseApplication.wxApi);

        // Four start-up loads run asynchronously: the version check, the online status, the
        // festival link and the winType7 window config.
        waitUntil(() -> activity.updatePopup != null && Constants.User.onlineStatus != null
                && !Constants.FestivalAD.jumpUrl.isEmpty() && AppConfigUtils.getAllWindowByType("winType7") != null);
        assertTrue(BaseApplication.hasNewVersion);
        TextView content = activity.updatePopup.getContentView().findViewById(R.id.tv_update_content);
        assertTrue(content.getText().toString().contains("气息评测"));
        assertTrue(activity.updatePopup.isShowing());

        // the update downloads the APK from the backend and hands it to the installer
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.updatePopup.getContentView().findViewById(R.id.tv_update_download).performClick();
        File apk = new File(AppUtils.getApkDir() + "YtMusicClient.apk");
        // Waits until the APK file has content and an install intent has been started.
        waitUntil(() -> apk.length() > 0 && shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertFalse(activity.updatePopup.isShowing());

        // Two seconds of main-looper time fire the delayed handoff to MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void declineClosesTheApp() {
        InitActivity activity = launch();
        // tv_no_right declines, which closes the app without starting anything.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_no_right).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(DataPreferences.getInstance().isAgreePrivacy());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void optionalUpdateIsOfferedOncePerDay() {
        // Agreement is stored beforehand, so this test never taps the privacy dialog.
        DataPreferences.getInstance().setAgreePrivacy(true);
        InitActivity first = launch();
        waitUntil(() -> first.updatePopup != null);

        // The flag is cleared so that its return to true marks the second launch's check as done;
        // no popup follows on the same day.
        BaseApplication.hasNewVersion = false;
        InitActivity second = launch();
        waitUntil(() -> BaseApplication.hasNewVersion);
        assertNull(second.updatePopup);
    }

    @Test
    public void aLoggedInStartLoadsTheUserAndTheSchoolToken() {
        AppTestSupport.login("13900000101");
        DataPreferences.getInstance().setAgreePrivacy(true);
        // uid is cleared so the wait sees it freshly loaded by this launch.
        Constants.User.uid = "";
        launch();
        waitUntil(() -> !Constants.User.uid.isEmpty() && !DataPreferences.getInstance().getCourseSchoolToken().isEmpty());
        assertEquals("用户0101", Constants.User.nickName);
    }

    @Test
    public void forcedUpdateCannotBeClosedWhileAnOptionalOneClosesToMain() {
        InitActivity forced = launch();
        // needUpdate 1 with forcibly 2 is the forced case used here; forcibly 1 is the optional
        // one.
        forced.showCheckVersion(version(1, 2));
        shadowOf(Looper.getMainLooper()).idle();
        View window = forced.updatePopup.getContentView();
        assertEquals(View.GONE, window.findViewById(R.id.iv_close).getVisibility());
        // Tapping outside the forced window leaves both the popup and the screen in place.
        window.findViewById(R.id.rl_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(forced.updatePopup.isShowing());
        assertFalse(forced.isFinishing());

        InitActivity optional = launch();
        optional.showCheckVersion(version(1, 1));
        shadowOf(Looper.getMainLooper()).idle();
        optional.updatePopup.getContentView().findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(optional.updatePopup.isShowing());
        // Closing an optional update goes on to MainActivity.
        assertTrue(optional.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aForcedUpdateKeepsTheStartScreenPastTwoSeconds() {
        DataPreferences.getInstance().setAgreePrivacy(true);
        InitActivity activity = launch();
        waitUntil(() -> activity.updatePopup != null);
        activity.showCheckVersion(version(1, 2));
        // Two seconds pass without the handoff while the forced popup is open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(activity.updatePopup.isShowing());
        assertFalse(activity.isFinishing());
        assertNull(AppTestSupport.nextStartedScreen());
    }

    @Test
    public void backClosesAnOptionalUpdateButNotAForcedOne() {
        InitActivity forced = launch();
        forced.showCheckVersion(version(1, 2));
        pressBack();
        assertTrue(forced.updatePopup.isShowing());

        InitActivity optional = launch();
        optional.showCheckVersion(version(1, 1));
        pressBack();
        assertFalse(optional.updatePopup.isShowing());
    }

    private static void pressBack() {
        shadowOf(Looper.getMainLooper()).idle();
        // A down event and then an up event, as a real back press sends them.
        ShadowUiAutomation.injectInputEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowUiAutomation.injectInputEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static CheckVersionData version(int needUpdate, int forcibly) {
        return GsonUtil.fromJson("{\"msg\":\"success\",\"data\":{\"needUpate\":" + needUpdate
                + ",\"appVersion\":{\"appVersion\":\"9.0.0\",\"forcibly\":" + forcibly + "}}}", CheckVersionData.class);
    }

    @Test
    public void noUpdateNeededOpensMainAtOnce() {
        InitActivity activity = launch();
        // needUpate 0 with the app's own version means nothing to offer.
        CheckVersionData current = GsonUtil.fromJson("{\"msg\":\"success\",\"data\":{\"needUpate\":0,"
                + "\"appVersion\":{\"appVersion\":\"" + AppUtils.getVersion() + "\",\"forcibly\":0}}}", CheckVersionData.class);
        activity.showCheckVersion(current);
        assertFalse(BaseApplication.hasNewVersion);
        assertNull(activity.updatePopup);
        // With no update, the screen finishes at once rather than after the two-second delay.
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
