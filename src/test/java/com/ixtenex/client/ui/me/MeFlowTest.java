/*
 * Walks the Me tab and the screens it opens for a logged-in user against the test backend. It
 * covers the menu and tools, settings edits checked against the server's user record, cache
 * clearing, policy pages, logging out, and the form the feedback page posts. openMeTab logs in,
 * builds the main activity and waits until the tab shows the user. startNext then builds each
 * activity the previous screen started from its recorded intent, so every screen is reached as the
 * app reaches it. All controllers built go into controllers, so tearDown destroys them all.
 */
package com.ixtenex.client.ui.me;

import static com.ixtenex.client.AppTestSupport.clickMenu;
import static com.ixtenex.client.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.ixtenex.client.AppTestSupport;
import com.ixtenex.client.R;
import com.ixtenex.client.module.me.MyMenuBean;
import com.ixtenex.client.ui.main.MainActivity;
import com.ixtenex.client.ui.web.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * The Me tab with its menu and tools, the settings, and the feedback page, each
 * reached from the Me tab of the main screen with a logged-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class MeFlowTest {
    /**
     * Every controller a test builds, destroyed in tearDown in the order built.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /**
     * Set by openMeTab, which every test calls first.
     */
    private ActivityController<MainActivity> mainController;
    private MainActivity main;
    private MyFragment me;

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

    /** Logs the phone's user in and opens the Me tab, which shows the user. */
    private void openMeTab(String phone) {
        AppTestSupport.loginAndKeepUser(phone);
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        controllers.add(mainController);
        main = mainController.get();
        click(main.mRbMe);
        me = (MyFragment) main.fragments.get(1);
        // The tab shows 用户 and the phone's last four digits, so 13900000501 gives 用户0501; once it
        // shows, the user request has returned.
        waitUntil(() -> ("用户" + phone.substring(7)).equals(me.username.getText().toString()));
    }

    private <T extends Activity> T startNext(Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent off the started list, so a second call reads the
        // next one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Built with the started intent so its extras reach the new screen, as they would in the
        // app.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of the given id in the newest pop-up window. */
    private static View popupView(int id) {
        // Pop-up windows are separate view roots, not dialogs. Scanning root names from last to
        // first finds the view in the most recently added window first.
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        String[] names = windows.getViewRootNames();
        for (int i = names.length - 1; i >= 0; i--) {
            View view = windows.getRootView(names[i]).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        // Reached only when no root holds a view with that id.
        throw new AssertionError("no pop-up with that view");
    }

    private static UserDetailBean.DataBean backendUser() {
        // Reads the user straight from the server, blocking until the answer comes, to confirm
        // that edits were stored there.
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(MeService.class)
                .getUser().blockingFirst().getData();
    }

    @Test
    public void meTabMenuAndAllTools() {
        openMeTab("13900000501");
        List<String> entries = new ArrayList<>();
        for (MyMenuBean bean : me.menuAdapter.getData()) {
            entries.add(bean.getTx());
        }
        // The menu's order is checked as well as its entries.
        assertEquals(List.of("网校课堂", "专属学习群", "学习提醒", "意见反馈"), entries);

        clickMenu(me, "学习提醒");
        StudyRemindActivity remind = startNext(main, StudyRemindActivity.class);
        assertEquals("学习提醒", remind.tvTitle.getText().toString());

        clickMenu(me, "专属学习群");
        // This entry reports to the backend, and the test waits for a report that mentions
        // counselor.
        waitUntil(() -> BackendServer.reports().stream().anyMatch(r -> r.contains("counselor")));

        // The net school entry fetches the school token first (the school itself: NetSchoolMainTest).
        clickMenu(me, "网校课堂");
        // The school token from the backend begins with school-.
        waitUntil(() -> DataPreferences.getInstance().getCourseSchoolToken().startsWith("school-"));

        // srl_tool opens the all-tools screen, which lists nine tools.
        click(me.srl_tool);
        AllToolActivity tools = startNext(main, AllToolActivity.class);
        assertEquals(9, tools.adapter.getItemCount());
        assertEquals("单词卡片", tools.adapter.getItem(0).getTx());
    }

    @Test
    public void settingsEditNameAndSex() {
        openMeTab("13900000601");
        click(me.getView().findViewById(R.id.rl_top));
        SysSettingActivity settings = startNext(main, SysSettingActivity.class);
        // The mobile row shows the full phone number.
        assertEquals("13900000601", settings.il_mobile.getContent());

        click(settings.il_nick_name);
        EditNameActivity edit = startNext(settings, EditNameActivity.class);
        // The edit screen starts with the current name, 用户 and the last four digits.
        assertEquals("用户0601", edit.editName.getText().toString());
        edit.editName.setText("新名字");
        click(edit.tvRight);
        // The screen finishes after the save, so waiting for that lets the server's record be
        // read.
        waitUntil(edit::isFinishing);
        assertEquals("新名字", backendUser().getNickName());
        // After a pause and resume of the main activity, the tab shows the new name.
        mainController.pause().resume();
        assertEquals("新名字", me.username.getText().toString());

        click(settings.il_sex);
        // In the sex dialog the man option is picked and confirmed; the row then shows 男 and the
        // server stores 1.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_man));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        waitUntil(() -> "男".equals(settings.il_sex.getContent()));
        assertEquals(1, backendUser().getSex());
    }

    @Test
    public void settingsSwitchCachePagesAndLogOut() {
        openMeTab("13900000602");
        click(me.getView().findViewById(R.id.rl_top));
        SysSettingActivity settings = startNext(main, SysSettingActivity.class);

        int autoPlay = DataPreferences.getInstance().getAutoPlayVideo();
        click(settings.il_auto_play);
        // The switch flips the stored value between 0 and 1. The expected value comes from the
        // starting value, so the check holds either way.
        assertEquals(autoPlay == 1 ? 0 : 1, DataPreferences.getInstance().getAutoPlayVideo());

        click(settings.il_clear);
        // The cache confirmation is a pop-up window, not a dialog, so popupView finds its right
        // button.
        click(popupView(R.id.dialog_right));
        waitUntil(() -> "缓存清理成功".equals(ShadowToast.getTextOfLatestToast()));

        click(settings.findViewById(R.id.il_private_policy));
        // Both policy rows start the web screen, and their intents are taken in turn.
        Intent page = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        click(settings.findViewById(R.id.il_agreement));
        assertEquals(WebViewActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        click(settings.findViewById(R.id.tv_quit));
        // Confirming logout finishes settings and empties the token and nickname. The Me tab,
        // still alive under it, falls back to the log-in prompt.
        click(popupView(R.id.dialog_right));
        assertTrue(settings.isFinishing());
        assertTrue(BaseApplication.token.isEmpty());
        assertEquals("", Constants.User.nickName);
        assertEquals("请登录", me.username.getText().toString());
    }

    /** Records what the feedback screen posts to its page. */
    @Implements(WebView.class)
    public static class ShadowPostingWebView extends ShadowWebView {
        /**
         * Static so the test can read them without the shadow instance; each postUrl call
         * overwrites both.
         */
        public static String postedUrl;
        public static String postedData;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            postedUrl = url;
            // The posted bytes are decoded as UTF-8 so they compare as a form string.
            postedData = new String(postData, StandardCharsets.UTF_8);
        }
    }

    /**
     * The feedback text itself is typed and sent in the hosted feedback page; the app opens it
     * for a logged-in user and posts who is writing.
     */
    @Test
    @Config(shadows = ShadowPostingWebView.class)
    public void feedbackPageCarriesTheUser() {
        openMeTab("13900000701");
        clickMenu(me, "意见反馈");
        FeedBackActivity feedback = startNext(main, FeedBackActivity.class);
        assertEquals("意见反馈", feedback.tvTitle.getText().toString());
        assertTrue(ShadowPostingWebView.postedUrl.startsWith("https://"));
        // The form carries the URI-encoded nickname and avatar and the uid unencoded, in that
        // order; the avatar and uid come from the server.
        assertEquals("nickname=" + Uri.encode("用户0701") + "&avatar=" + Uri.encode(backendUser().getIcon())
                + "&openid=" + backendUser().getUid(), ShadowPostingWebView.postedData);
    }
}
