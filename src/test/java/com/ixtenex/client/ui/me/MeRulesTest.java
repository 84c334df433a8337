/*
 * Covers the error paths of the Me tab and settings against the test backend: a stored token the
 * server refuses, closing the account, and saving a blank nickname. openMeTab builds the main
 * activity and switches to the Me tab without logging in, so each test sets up its login state
 * before calling it. Every controller built is collected and destroyed in tearDown.
 */
package com.ixtenex.client.ui.me;

import static com.ixtenex.client.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.ixtenex.client.AppTestSupport;
import com.ixtenex.client.R;
import com.ixtenex.client.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The Me tab's and the settings' error paths: an expired login, closing the account on the
 * server, and an empty nickname.
 */
@RunWith(RobolectricTestRunner.class)
public class MeRulesTest {
    /**
     * Every controller a test builds, destroyed in tearDown.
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

    /**
     * Does not wait for the user to load; callers wait on the username themselves.
     */
    private MyFragment openMeTab() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        controllers.add(main);
        click(main.get().mRbMe);
        return (MyFragment) main.get().fragments.get(1);
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void expiredLoginShowsTheServersAnswerAndNoUser() {
        // The token is set both in memory and in shared preferences. The server refuses it, and
        // its message comes back as a toast.
        BaseApplication.token = "expired-token";
        SharedPreferenceUtil.put(RuntimeEnvironment.getApplication(), "token", "expired-token");
        MyFragment me = openMeTab();
        waitUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the tab shows the log-in prompt instead of a user.
        assertEquals("请登录", me.username.getText().toString());
    }

    @Test
    public void closingTheAccountEndsTheSessionOnTheServer() {
        String token = AppTestSupport.login("13900000611");
        MyFragment me = openMeTab();
        waitUntil(() -> "用户0611".equals(me.username.getText().toString()));
        click(me.getView().findViewById(R.id.rl_top));
        // The settings screen is built from the intent that the Me tab's activity started.
        Intent intent = shadowOf(me.getActivity()).getNextStartedActivity();
        ActivityController<SysSettingActivity> settings = Robolectric.buildActivity(SysSettingActivity.class, intent).setup();
        controllers.add(settings);

        click(settings.get().findViewById(R.id.tv_zx));
        // tv_zx opens a confirmation pop-up. The last view root is taken as the newest window, and
        // its right button confirms.
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        String[] names = windows.getViewRootNames();
        click(windows.getRootView(names[names.length - 1]).findViewById(R.id.dialog_right));
        // The tab returns to the prompt and the in-memory token is emptied.
        waitUntil(() -> "请登录".equals(me.username.getText().toString()));
        assertTrue(BaseApplication.token.isEmpty());

        // To show the session ended on the server, the old token is restored only for one direct
        // logout request, then emptied again.
        BaseApplication.token = token;
        BaseData answer = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(MeService.class)
                .logout().blockingFirst();
        BaseApplication.token = "";
        // The server answers the old token with the same message as for the refused token in the
        // first test.
        assertEquals("请先登录", answer.getMsg());
    }

    @Test
    public void emptyNicknameIsRefusedWithoutARequest() {
        // Started directly with an old name extra, with no login.
        ActivityController<EditNameActivity> edit = Robolectric.buildActivity(EditNameActivity.class,
                new Intent().putExtra("username", "老名字")).setup();
        controllers.add(edit);
        // Spaces alone count as empty: the screen shows a toast and stays open.
        edit.get().editName.setText("   ");
        click(edit.get().tvRight);
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(!edit.get().isFinishing());
    }
}
