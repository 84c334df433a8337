/*
 * Checks the web page screen under Robolectric. The tests cover its title, the URL it loads, the
 * share popup reached through the page's JavaScript bridge and through the toolbar button, and how
 * a title sent by the page is handled. open() starts the screen through startWebView from a plain
 * activity, then builds the recorded intent into a real WebViewActivity. latestPopup drains the
 * main looper before it reads the newest popup, because showing a popup may be posted. setUp sets
 * the privacy flag and starts third-party init before any screen opens.
 */
package com.ixtenex.client.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.widget.PopupWindow;

import com.client.ytkorean.library_base.utils.DataPreferences;
import com.ixtenex.client.AppTestSupport;
import com.ixtenex.client.R;
import com.ixtenex.client.common.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private Application app;
    private String url;

    @Before
    public void setUp() {
        AppTestSupport.startBackend();
        app = RuntimeEnvironment.getApplication();
        // the user agreed to the privacy terms, which sets the sharing SDK going
        DataPreferences.getInstance().setAgreePrivacy(true);
        MyApplication.getInstance().initThirdParty();
        // The test page is served by the local backend under files/page.
        url = BackendServer.url() + "files/page/course.html";
    }

    private WebViewActivity open(String title) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewActivity.startWebView(caller, url, title, true, true, "", "");
        // The intent startWebView issued is taken from the recorded starts and built into the
        // screen under test.
        return Robolectric.buildActivity(WebViewActivity.class, AppTestSupport.nextStartedScreen()).setup().get();
    }

    private PopupWindow latestPopup() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getLatestPopupWindow();
    }

    @Test
    public void pageShowsItsTitleAndSharesThroughItsJavascriptBridge() {
        WebViewActivity web = open("唱歌课程");
        assertEquals("唱歌课程", web.tvTitle.getText().toString());
        assertEquals(url, shadowOf(web.wvM).getLastLoadedUrl());

        // The bridge object is looked up under "Android", the name it is registered under on the
        // WebView.
        WebViewActivity.JsOperation bridge = (WebViewActivity.JsOperation) shadowOf(web.wvM).getJavascriptInterface("Android");
        bridge.webShare(url, "唱歌课程", "零基础学唱歌");
        PopupWindow share = latestPopup();
        assertTrue(share.isShowing());
        share.getContentView().findViewById(R.id.rl_copy).performClick();
        // Tapping copy both closes the popup and puts the page URL on the clipboard.
        assertFalse(share.isShowing());
        assertEquals(url, app.getSystemService(ClipboardManager.class).getText().toString());

        // a link shared to WeChat by the page is reported back to the page
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = wechat.packageName;
        wechat.signatures = new Signature[]{new Signature("0123456789abcdef")};
        shadowOf(app.getPackageManager()).installPackage(wechat);
        bridge.shareLink(url, "零基础学唱歌");
        latestPopup().getContentView().findViewById(R.id.rl_wechat).performClick();
        // Success is reported to the page by loading a javascript: URL that calls the page's
        // function.
        assertEquals("javascript:shareLinkInNativeSuccess()", shadowOf(web.wvM).getLastLoadedUrl());
    }

    @Test
    public void pageTitleReplacesOnlyTheAppName() {
        // A screen whose title equals the app name takes the page's own title, both for the title
        // bar and for shareTitle.
        WebViewActivity ad = open(app.getString(R.string.app_name));
        shadowOf(ad.wvM).getWebChromeClient().onReceivedTitle(ad.wvM, "新年活动");
        assertEquals("新年活动", ad.tvTitle.getText().toString());
        assertEquals("新年活动", ad.shareTitle);

        WebViewActivity course = open("唱歌课程");
        shadowOf(course.wvM).getWebChromeClient().onReceivedTitle(course.wvM, "新年活动");
        // Any other title passed in is kept, and the title the page sends is ignored.
        assertEquals("唱歌课程", course.tvTitle.getText().toString());
    }

    @Test
    public void shareButtonSharesTheOpenPage() {
        WebViewActivity web = open("唱歌课程");
        // The right-hand toolbar icon opens the same share popup for the open page.
        web.ivRight.performClick();
        PopupWindow share = latestPopup();
        assertTrue(share.isShowing());
        share.getContentView().findViewById(R.id.rl_copy).performClick();
        assertEquals(url, app.getSystemService(ClipboardManager.class).getText().toString());
    }
}
