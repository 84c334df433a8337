/*
 * Drives the login screen against the test backend and checks that it refuses to go on. Each
 * missing field or unaccepted privacy agreement yields a toast, and failed login events posted on
 * the default EventBus yield an error toast while the screen stays open. Each test builds a fresh
 * activity through startLogin, which keeps the controller so that tearDown can destroy it.
 */
package com.ixtenex.client.ui.login;

import static com.ixtenex.client.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.client.ytkorean.library_base.event.WxLoginEvent;
import com.ixtenex.client.AppTestSupport;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * The login screens' refusals and error paths.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {
    /**
     * Set by startLogin, which each test here calls first; tearDown destroys it.
     */
    private ActivityController<?> controller;

    @Before
    public void setUp() {
        AppTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    private LoginActivity startLogin() {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        controller = login;
        return login.get();
    }

    private static void click(View view) {
        // Idling the main looper runs whatever the click queued, so the toast it produces is
        // already there for the next assertion.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loginRefusesMissingFieldsAndUnagreedPrivacy() {
        LoginActivity login = startLogin();
        // Asking for a code with an empty phone field is the first refusal.
        click(login.tvGetVerifyCode);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        login.etAccount.setText("13900000411");
        click(login.btnLogin);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        login.etVerifyCode.setText("1234");
        click(login.btnLogin);
        // Only the prefix of the agreement message is checked, for both the login button and the
        // other login entry.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请先同意"));
        click(login.llWechatLogin);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请先同意"));
        // No SMS code was sent for the number and the login dialog never showed, so the refusals
        // stopped before any request.
        assertNull(BackendServer.sentSmsCode("13900000411"));
        assertFalse(login.loginDialog.isShowing());
    }

    @Test
    public void weChatLoginFailuresAreShown() {
        LoginActivity login = startLogin();
        // A failed event carries no code, and idling runs any main-thread delivery before the
        // toast is read.
        EventBus.getDefault().post(new WxLoginEvent(false, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());

        EventBus.getDefault().post(new WxLoginEvent(true, ""));
        // A successful event with an empty code gets its answer asynchronously, so waitUntil polls
        // the latest toast.
        waitUntil(() -> "缺少参数 code".equals(ShadowToast.getTextOfLatestToast()));
        // After that failure the screen neither finishes nor starts another activity.
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
