/*
 * Runs the login flows against the test backend. Every activity is opened through start, which
 * records its controller so that tearDown destroys it. The SMS test goes from the Me tab to login,
 * picks country code 82 in PhoneAreaActivity, and requests a code. It reads that code back from
 * the backend and tries a wrong one before the right one. The WeChat tests make the SDK's answer
 * with MMessageActV2.send and open the callback screen with the intent that send produced.
 */
package com.ixtenex.client.ui.login;

import static com.ixtenex.client.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.module.login.AreaNumData;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.ixtenex.client.AppTestSupport;
import com.ixtenex.client.R;
import com.ixtenex.client.common.MyApplication;
import com.ixtenex.client.ui.login.bindphone.BindPhoneActivity;
import com.ixtenex.client.ui.login.onekey.OneLoginActivity;
import com.ixtenex.client.ui.main.MainActivity;
import com.ixtenex.client.ui.me.MyFragment;
import com.ixtenex.client.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * Logging in by SMS code (country code picked in PhoneAreaActivity), the one-tap login
 * falling back to it, and logging in by WeChat (its answer through the app's callback screen), a
 * new WeChat account binding a phone first.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    /**
     * Filled by start and emptied of screens only by destroying each one after the test.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() {
        AppTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) {
            controller.destroy();
        }
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    private static void click(android.view.View view) {
        // Idling after each click lets posted UI work and toasts settle before assertions.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void smsLoginFromTheMeTabShowsTheUser() {
        String phone = "13900000401";
        MainActivity main = start(MainActivity.class, null);
        click(main.mRbMe);
        // Index 1 of the activity's fragments is the Me tab.
        MyFragment me = (MyFragment) main.fragments.get(1);
        click(me.getView().findViewById(R.id.rl_top));
        Intent toLogin = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        LoginActivity login = start(LoginActivity.class, toLogin);

        // The area picker is opened on its own; the pick still shows on the open login screen, as
        // the assertion below checks.
        PhoneAreaActivity area = start(PhoneAreaActivity.class, null);
        waitUntil(() -> area.areaAdapter.getItemCount() > 0);
        int korea = 0;
        // Scans the adapter for the entry whose phone code is 82.
        while (((AreaNumData.DataBean) area.areaAdapter.getItem(korea)).getPhonecode() != 82) {
            korea++;
        }
        final int position = korea;
        // The row must be laid out before it can be clicked.
        waitUntil(() -> area.rvArea.findViewHolderForAdapterPosition(position) != null);
        click(area.rvArea.findViewHolderForAdapterPosition(position).itemView);
        // 100 ms of looper time lets the picker finish after the pick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(area.isFinishing());
        assertEquals("+82", login.numArea.getText().toString());

        login.etAccount.setText(phone);
        click(login.tvGetVerifyCode);
        waitUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The test backend keeps the code it sent for each phone.
        String code = BackendServer.sentSmsCode(phone);
        click(login.ivCheckPrivacy);

        // A wrong code that always differs from the right one: code plus one modulo 10000, padded
        // to four digits. So 0420 becomes 0421, and 9999 wraps to 0000.
        login.etVerifyCode.setText(String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
        click(login.btnLogin);
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        login.etVerifyCode.setText(code);
        click(login.btnLogin);
        waitUntil(login::isFinishing);
        // A non-empty token and the Me tab's name show that login took effect.
        assertFalse(BaseApplication.token.isEmpty());
        assertEquals("用户0401", me.username.getText().toString());
    }

    @Test
    public void oneTapLoginFallsBackToSmsLogin() {
        // One-tap login cannot complete here, so the screen finishes and hands over to the SMS
        // login.
        OneLoginActivity oneLogin = start(OneLoginActivity.class, null);
        waitUntil(oneLogin::isFinishing);
        Intent next = shadowOf(oneLogin).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Taps WeChat on the login screen; WeChat, once the user authorized, answers through the app's
     * callback screen with the intent its SDK sends (the code in the extras).
     */
    private void weChatLogin(LoginActivity login, String code) {
        // The privacy box is tapped only when it is unchecked, so calling this a second time on an
        // agreed screen leaves it checked.
        if (!login.isChecked) {
            click(login.ivCheckPrivacy);
        }
        click(login.llWechatLogin);
        // Builds the authorization answer: the code goes into a SendAuth response, which is
        // written to a bundle with the token key and addressed to this package under the app's
        // WeChat id.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        MMessageActV2.Args answer = new MMessageActV2.Args();
        answer.targetPkgName = login.getPackageName();
        answer.content = "weixin://sendresp?appid=" + MyApplication.WX_APP_ID;
        answer.bundle = new Bundle();
        resp.toBundle(answer.bundle);
        answer.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(login, answer);
        // The intent that send started is opened as the callback screen, which finishes once it
        // has passed the answer on.
        WXEntryActivity entry = start(WXEntryActivity.class, AppTestSupport.nextStartedScreen());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void weChatLoginWithoutPhoneBindsOneThenLogsStraightIn() {
        String phone = "13900000402";
        // the user agreed to the privacy terms, which sets the WeChat SDK going
        DataPreferences.getInstance().setAgreePrivacy(true);
        // Third-party set-up runs only after agreement, which is why agreement is stored first.
        MyApplication.getInstance().initThirdParty();
        LoginActivity login = start(LoginActivity.class, null);
        weChatLogin(login, "wx-code-402");
        // The login result arrives asynchronously, so the test waits for a started screen before
        // reading it.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent toBind = shadowOf(login).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), toBind.getComponent().getClassName());

        BindPhoneActivity bind = start(BindPhoneActivity.class, toBind);
        bind.etAccount.setText(phone);
        click(bind.tvGetVerifyCode);
        waitUntil(() -> BackendServer.sentSmsCode(phone) != null);
        bind.etVerifyCode.setText(BackendServer.sentSmsCode(phone));
        click(bind.btnLogin);
        waitUntil(bind::isFinishing);
        // Binding completes the login, which closes the login screen behind it.
        assertTrue(login.isFinishing());
        assertEquals("用户0402", Constants.User.nickName);

        // logged out, the same WeChat account logs straight in from the Me tab
        BaseApplication.token = "";
        MainActivity main = start(MainActivity.class, null);
        click(main.mRbMe);
        MyFragment me = (MyFragment) main.fragments.get(1);
        click(me.getView().findViewById(R.id.rl_top));
        LoginActivity again = start(LoginActivity.class, shadowOf(main).getNextStartedActivity());
        weChatLogin(again, "wx-code-402");
        waitUntil(again::isFinishing);
        assertFalse(BaseApplication.token.isEmpty());
        assertEquals("用户0402", me.username.getText().toString());
        Intent next = shadowOf(again).getNextStartedActivity();
        // The account is already bound, so the second login starts either nothing or a screen
        // other than the bind screen.
        assertTrue(next == null || !BindPhoneActivity.class.getName().equals(next.getComponent().getClassName()));
    }
}
