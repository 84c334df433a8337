/*
 * Shows one web page in a WebView set up from intent extras, with a header title, an optional
 * share button and an optional bottom button that opens a WeChat mini program or a
 * consultant-contact dialog. initView reads the extras written by the two static starters, wires
 * the header and bottom views, and then calls setupWebView, which sets up the WebView's settings,
 * clients and a JavaScript bridge named "Android" before loading the URL. The chrome client and
 * hideCustomView share customView, fullscreenContainer and customViewCallback to enter and leave
 * fullscreen video. The back key and the left icon first leave fullscreen, then step back in
 * history, then finish. Bridge methods run off the UI thread, so several of them hand UI work to
 * runOnUiThread or wvM.post. postWechatApi stores wechatAccount and posts a ChooseComitEvent,
 * which comitEvent handles by copying the account and launching WeChat.
 */
package com.ixtenex.client.ui.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.LoginSuccessEvent;
import com.client.ytkorean.library_base.event.SaveUserOperationEvent;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.client.ytkorean.library_base.utils.CustomSpannableStringBuilder;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.IsInstallWeChatOrAliPay;
import com.client.ytkorean.library_base.utils.ShowFlowDialogUtils;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.umeng.analytics.MobclickAgent;
import com.ixtenex.client.R;
import com.ixtenex.client.event.ChooseComitEvent;
import com.ixtenex.client.utils.ShowPopWinowUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * @desc 通用WebView
 */

public class WebViewActivity extends BaseActivity<WebViewPresenter> implements WebViewConstract.View {
    @BindView(R.id.ll_back)
    public ImageView ivLeft2;
    @BindView(R.id.pb_progress)
    public ProgressBar progressBar;
    @BindView(R.id.web_view)
    public WebView wvM;
    @BindView(R.id.ll_headall)
    public LinearLayout headAll;
    @BindView(R.id.tv_tittle)
    public TextView tvTitle;
    @BindView(R.id.tv_headback)
    public TextView tvHeadback;
    @BindView(R.id.ll_right)
    public ImageView ivRight;
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_post_wechat)
    public TextView tvPostWechat;
    /**
     * Loaded by setupWebView and also sent as the analytics value when the bottom button is
     * clicked.
     */
    public String webUrl;
    /**
     * Shown in the header. When it equals the app_name string, onReceivedTitle treats it as a
     * placeholder and takes the page's own title instead.
     */
    public String webTitle;
    /**
     * Read by the share button each time it is clicked, so a value that onReceivedTitle writes
     * later is picked up.
     */
    public String shareTitle;
    /**
     * Consultant ID shown in the fallback dialog of the bottom button; null is turned into an
     * empty string there.
     */
    public String wxCode;
    /**
     * Written by postWechatApi before it posts the event, and read by comitEvent, so it must be
     * set before that event is handled.
     */
    public String wechatAccount;

    /**
     * for mini program
     */
    public String miniProgramPath;
    /**
     * Keeps the empty default unless the intent carries the key. startWebView never writes it,
     * while startWebViewWithExtras always does, even with null.
     */
    public String extendString = "";

    /**
     * Non-null only while a fullscreen video view is shown; the back key and the left icon check
     * it first.
     */
    public View customView;
    /**
     * Black holder added to the decor view for fullscreen video, so it covers the header as well
     * as the page.
     */
    public FrameLayout fullscreenContainer;
    /**
     * Must be told when the custom view goes away, so the page can leave its own fullscreen state.
     */
    public WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * One shared match-parent params object, used both for the video view inside the holder and
     * for the holder inside the decor view.
     */
    public static final FrameLayout.LayoutParams FULL_SCREEN_LAYOUT_PARAMS = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT);

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public WebViewPresenter createPresenter() {
        return new WebViewPresenter(this);
    }

    @Override
    public void initView() {
        // This close icon always finishes at once, unlike iv_left, which first walks back through
        // the page history.
        ivLeft2.setVisibility(View.VISIBLE);
        ivLeft2.setImageResource(R.drawable.close_b191013);
        ivLeft2.setOnClickListener(view -> finish());
        webUrl = getIntent().getStringExtra("webUrl");
        webTitle = getIntent().getStringExtra("webTitle");
        shareTitle = getIntent().getStringExtra("shareTitle");
        String shareDesc = getIntent().getStringExtra("shareDesc");
        // Missing booleans default to true, so both the share button and the header show unless a
        // caller turns them off.
        boolean showShareBtn = getIntent().getBooleanExtra("showShareBtn", true);
        boolean showTitle = getIntent().getBooleanExtra("showTitle", true);
        String bottomContent = getIntent().getStringExtra("bottomContent");
        wxCode = getIntent().getStringExtra("wxCode");
        miniProgramPath = getIntent().getStringExtra("path");
        if (getIntent().hasExtra("extendString")) {
            extendString = getIntent().getStringExtra("extendString");
        }
        tvTitle.setText(webTitle);
        headAll.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        // The share button is set up only after privacy consent; otherwise ivRight keeps whatever
        // state the layout gives it.
        if (DataPreferences.getInstance().isAgreePrivacy()) {
            ivRight.setVisibility(showShareBtn ? View.VISIBLE : View.GONE);
            ivRight.setImageResource(com.ixtenex.client.R.drawable.share190805);
            ivRight.setColorFilter(Color.BLACK);
            // The payload depends on which share extras are present. With no shareTitle, the page
            // URL is used as both link and description and webTitle as the title. With shareTitle
            // but no shareDesc, the URL is the description. With both, shareDesc is used, and a
            // current URL such as "…?a=1&uid=42" is swapped for Constants.FestivalAD.shareUrl.
            ivRight.setOnClickListener(view -> {
                MobclickAgent.onEvent(this, "home_clockin_wx_share");
                if (TextUtils.isEmpty(shareTitle)) {
                    ShowPopWinowUtil.showSharePopupWindow(this, wvM.getUrl(), webTitle, wvM.getUrl(), R.drawable.h5img);
                } else if (TextUtils.isEmpty(shareDesc)) {
                    ShowPopWinowUtil.showSharePopupWindow(this, wvM.getUrl(), shareTitle, wvM.getUrl(), R.drawable.h5img);
                } else {

                    if (wvM.getUrl().contains("&uid="))
                        ShowPopWinowUtil.showSharePopupWindow(this, Constants.FestivalAD.shareUrl, shareTitle, shareDesc, R.drawable.h5img);
                    else
                        ShowPopWinowUtil.showSharePopupWindow(this, wvM.getUrl(), shareTitle, shareDesc, R.drawable.h5img);
                }
            });
        }
        // The bottom button shows only when WeChat is installed and bottomContent is non-empty.
        // startWebView passes an empty string, so launches through it never show the button.
        if (IsInstallWeChatOrAliPay.isWeixinAvilible(this)) {
            //bottomContent判断显示微信跳转
            if (bottomContent != null && !TextUtils.isEmpty(bottomContent)) {
                tvPostWechat.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(bottomContent))
                    tvPostWechat.setText(bottomContent);
                else
                    tvPostWechat.setText("跳转微信");
            }
        } else
            tvPostWechat.setVisibility(View.GONE);
        // Called last because the clients it installs read webTitle, shareTitle and other fields
        // set above.
        setupWebView();
    }

    /**
     * Undoes onShowCustomView. If the callback leads back into onHideCustomView, the repeat call
     * stops at this null check, because customView is cleared before the callback runs.
     */
    public final void hideCustomView() {
        if (customView == null) {
            return;
        }
        // The mask limits the change to the fullscreen bit, so passing 0 only brings the status
        // bar back.
        getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ((FrameLayout) getWindow().getDecorView()).removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        wvM.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void setupWebView() {
        WebSettings webSettings = wvM.getSettings();
        // 设置支持javaScript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        // Appends a fixed token straight onto the default user agent, with no space between them.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "alpacajapan");
        webSettings.setDomStorageEnabled(true);
        // Lets media play without a tap, which the audio script in onPageFinished relies on.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        //支持缩放
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        //支持网页缓存
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //支持http和https
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets https pages load some http subresources instead of blocking
            // all of them.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 添加js调用本地方法类
        wvM.addJavascriptInterface(new JsOperation(this), "Android");
        //添加webviewclient 处理一些页面跳转
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                //让所有audio开始播放
                webView.loadUrl("javascript:(function() { var videos = document.getElementsByTagName('audio'); for(var i=0;i<videos.length;i++){videos[i].play();}})()");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Both overloads hand off to AppUtils; returning true stops the WebView from
                // loading that URL itself.
                return AppUtils.shouldOverrideUrlLoading(webView, s);
            }

            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Used on API 24 and above, where the URL comes from the request object.
                return AppUtils.shouldOverrideUrlLoading(view, request.getUrl().toString());
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 不调用 handler.proceed()，证书出错的页面不会继续加载
                handler.cancel();
            }
        };
        wvM.setWebViewClient(webViewClient);

        wvM.setWebChromeClient(new WebChromeClient() {
            @Override
            public Bitmap getDefaultVideoPoster() {
                try {
                    // The launcher icon is the poster shown before a video starts; any decode
                    // failure falls back to the default poster.
                    return BitmapFactory.decodeResource(getApplicationContext().getResources(), R.mipmap.ic_launcher);
                } catch (Exception e) {
                    return super.getDefaultVideoPoster();
                }
            }

            @Override
            public View getVideoLoadingProgressView() {
                // Returns an empty full-size frame in place of the default video-loading view.
                FrameLayout frameLayout = new FrameLayout(WebViewActivity.this);
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // If a view is already fullscreen, the new one is dismissed at once through its
                // callback. The screen is still forced to landscape in both branches.
                if (customView != null) {
                    callback.onCustomViewHidden();
                } else {
                    WebViewActivity.this.getWindow().getDecorView();

                    FrameLayout decor = (FrameLayout) WebViewActivity.this.getWindow().getDecorView();
                    fullscreenContainer = new FullscreenHolder(WebViewActivity.this);
                    fullscreenContainer.addView(view, FULL_SCREEN_LAYOUT_PARAMS);
                    decor.addView(fullscreenContainer, FULL_SCREEN_LAYOUT_PARAMS);

                    customView = view;
                    // false sets FLAG_FULLSCREEN, which hides the status bar while the video
                    // plays.
                    setFullscreen(false);
                    customViewCallback = callback;
                }
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides only at exactly 100; every lower value shows it and updates the
                // progress.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Trace with webTitle equal to app_name and a page title of "Sale": shareTitle
                // becomes "Sale", and the header shows "Sale" unless the URL contains that text.
                // With a real webTitle, the header keeps it. With an empty webTitle, the header
                // follows the page but shareTitle is unchanged.
                if (webTitle != null && !TextUtils.isEmpty(webTitle) && webTitle.equals(getResources().getString(R.string.app_name)))
                    shareTitle = title;//自动获取页面标题注入到share title
                if ((!TextUtils.isEmpty(webTitle)) && (!webTitle.equals(getResources().getString(R.string.app_name))))
                    return;
                //判断注入的title为空时候相关处理
                if (view.getUrl().contains(title))
                    return;
                tvTitle.setText(title);
            }

            @Override
            public void onHideCustomView() {
                // Goes through hideCustomView, which removes the holder and calls the callback
                // before the screen turns back to portrait.
                exitFullscreen(WebViewActivity.this);
//                      切换至竖屏
                WebViewActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });
        wvM.loadUrl(webUrl);
    }

    /**
     * 供 js 调用的本地方法
     */
    public class JsOperation {

        /**
         * The activity argument is not stored; every method uses the enclosing WebViewActivity's
         * fields directly.
         */
        public JsOperation(Activity activity) {
        }

        @JavascriptInterface
        public void postWechatMiniProgram() {
            // Follows the same mini-program path as the bottom button and does nothing when no
            // path was passed.
            if (!TextUtils.isEmpty(miniProgramPath)) {

                EventBus.getDefault().post(new SaveUserOperationEvent("counselor", extendString));
                WxShareUtil.openMiniProgram(miniProgramPath);
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void loginSuc(LoginSuccessEvent event) {
            // The wvM check skips the post after onDestroy has nulled the WebView; the runnable
            // then runs on the WebView's UI thread.
            if (wvM != null) {
                wvM.post(new SendUidToPageRunnable(WebViewActivity.this));
            }
        }

        @JavascriptInterface
        public void webNeedLoginMessage() {
            // The page gets the uid only when the user is logged in and Constants.User.uid is
            // non-empty; otherwise the call is silently ignored.
            if (!(BaseApplication.isLogin(getActivity()) && !TextUtils.isEmpty(Constants.User.uid)))
                return;
            if (wvM != null) {
                wvM.post(new SendUidToPageRunnable(WebViewActivity.this));
            }
        }

        @JavascriptInterface
        public void showFlowDialogForCourse(final String id) {
            // Uses the same dialog as the fallback of the bottom button, but with the ID from the
            // page. It is shown through runOnUiThread because bridge calls arrive on a background
            // thread.
            CustomSpannableStringBuilder ctpsb = SpannableUtil.changeTextColor(Color.parseColor("#ffff33"), "咨询课程顾问老师\n" + "了解最佳学习计划", "最佳学习计划");
            runOnUiThread(() -> ShowFlowDialogUtils.showCommonDialog(WebViewActivity.this, "预约课程", ctpsb, "备考顾问微信号：" + id, "1.打开微信选择“+”菜单中“添加好友”\n" + "2.粘贴微信号即可搜索并添加顾问", R.drawable.intro_0325, id));

        }

        @JavascriptInterface
        public void goRate(String url) {
            // The argument is used as an app package ID. It tries the market scheme first and
            // falls back to the web store page when no app handles that scheme.
            Uri uri = Uri.parse("market://details?id=" + url);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + url)));
            }
        }

        @JavascriptInterface
        public void postWechatApi(final String wechatAccount) {
            try {
                // The event is handled by comitEvent on the main thread, which reads the account
                // stored on the line before.
                if (IsInstallWeChatOrAliPay.isWeixinAvilible(WebViewActivity.this)) {
                    WebViewActivity.this.wechatAccount = wechatAccount;
                    EventBus.getDefault().post(new ChooseComitEvent(3));
                } else {
                    showToast("检测到未安装微信APP");
                }
            } catch (ActivityNotFoundException e) {
                // 忽略
            }

        }


        @JavascriptInterface
        public void webShare(final String url, final String title, final String desc) {
            BaseActivity activity = WebViewActivity.this;
            // Always uses a fixed remote image as the share icon, whatever the page passes.
            runOnUiThread(() -> ShowPopWinowUtil.showWebSharePopupWindow(activity, url, title, desc, "http://res.assets.example/jp/1638840626862/1638840626862.png"));

        }

        @JavascriptInterface
        public void openUrl(String url) {
            // Handed off directly to AppUtils, with no switch to the UI thread.
            AppUtils.openWeb(getActivity(), url);
        }


        @JavascriptInterface
        public void shareLink(final String url, final String description) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Uses webTitle as the title. The success callback calls notifyShareSuccess so
                    // the page can react.
                    ShowPopWinowUtil.showSharePopupWindow(WebViewActivity.this, url, webTitle, description, R.drawable.h5img, () -> {
                                notifyShareSuccess();
                            }
                    );
                }
            });
        }

        @JavascriptInterface
        public void webfinish() {
            // Closes the activity, which runs onDestroy and tears down this WebView.
            finish();
        }
    }

    /**
     * 通知js分享成功回调
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void notifyShareSuccess() {
        // Calls a global function that the page must define; the call has no effect on the native
        // side if it is missing.
        wvM.loadUrl("javascript:shareLinkInNativeSuccess()");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void comitEvent(final ChooseComitEvent e) {
        // Both analytics events fire for every event type, but only type 3 triggers an action.
        MobclickAgent.onEvent(this, "course_courseshare");
        MobclickAgent.onEvent(WebViewActivity.this, "home_clockin_wx");
        switch (e.getType()) {
            case 3:
                showToast("已成功复制助教的微信账号");
                // The account is copied before WeChat is launched, so the user can paste it when
                // adding a contact there.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(wechatAccount);
                if (IsInstallWeChatOrAliPay.isWeixinAvilible(WebViewActivity.this)) {
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    // NEW_TASK starts WeChat in its own task instead of on top of this activity's
                    // stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cmp);
                    startActivity(intent);
                }
                break;
        }
    }


    @Override
    public void onDestroy() {
        // The clients are detached before destroy so no more callbacks reach this activity.
        // Nulling wvM makes the bridge's null checks skip later posts.
        wvM.stopLoading();
        wvM.setWebChromeClient(null);
        wvM.setWebViewClient(null);
        wvM.destroy();
        wvM = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back goes through three steps in order: leave fullscreen video, go back in page
                // history, then finish. The key is consumed in every case.
                if (customView != null) {
                    hideCustomView();
                } else if (wvM.canGoBack()) {
                    wvM.goBack();
                } else {
                    finish();
                }
                return true;
        }

        // All other keys keep the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        wvM.onPause();
        // pauseTimers pauses JavaScript timers for every WebView in the process, so onResume must
        // call resumeTimers again.
        wvM.pauseTimers();
    }

    @Override
    public void onResume() {
        super.onResume();
        wvM.onResume();
        wvM.resumeTimers();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @OnClick({R.id.iv_left, R.id.tv_post_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_post_wechat:
                // The loaded URL is sent with the click event as its analytics value.
                MobclickAgent.onEvent(getActivity(), "OpenWXWebView_button", webUrl);
                //小程序跳转
                if (!TextUtils.isEmpty(miniProgramPath)) {
                    EventBus.getDefault().post(new SaveUserOperationEvent("counselor", extendString));
                    WxShareUtil.openMiniProgram(miniProgramPath);
                } else {
                    //通用弹框跳转
                    String wxId = "";
                    // A null wxCode becomes an empty string, so the dialog still builds its text.
                    if (wxCode != null)
                        wxId = wxCode;
                    CustomSpannableStringBuilder ctpsb = SpannableUtil.changeTextColor(Color.parseColor("#ffff33"), "咨询课程顾问老师\n" + "了解最佳学习计划", "最佳学习计划");
                    ShowFlowDialogUtils.showCommonDialog(this, "预约课程", ctpsb, "备考顾问微信号：" + wxId, "1.打开微信选择“+”菜单中“添加好友”\n" + "2.粘贴微信号即可搜索并添加顾问", R.drawable.intro_0325, wxId);

                }
                break;
            // Follows the same order as the back key in onKeyDown.
            case R.id.iv_left:
                if (customView != null) {
                    hideCustomView();
                } else if (wvM.canGoBack()) {
                    wvM.goBack();
                } else
                    finish();
                break;
        }
    }

    /**
     * 通用参数启动
     *
     * @param webUrl    h5
     * @param title     标题
     * @param showTitle 是否显示头
     */
    public static void startWebView(Context context, @NonNull String webUrl, @NonNull String title, boolean showTitle, boolean showShareBtn, String shareTitle, String shareDesc) {
        // Writes empty strings for bottomContent, path and wxCode, so the bottom button stays
        // hidden, and writes no extendString, so the empty default stays.
        Bundle bundle = new Bundle();
        bundle.putString("webUrl", webUrl);
        bundle.putString("webTitle", title);
        bundle.putBoolean("showTitle", showTitle);
        bundle.putBoolean("showShareBtn", showShareBtn);
        bundle.putString("shareTitle", shareTitle);
        bundle.putString("shareDesc", shareDesc);
        bundle.putString("bottomContent", "");
        bundle.putString("path", "");
        bundle.putString("wxCode", "");
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * @param webUrl        h5
     * @param title         标题
     * @param showTitle     是否显示头
     * @param bottomContent 底部button字符
     * @param miniPath      wechat小程序路径
     * @param wxCode        顾问微信号
     */
    public static void startWebViewWithExtras(Context context, @NonNull String webUrl, @NonNull String title,
                                              boolean showTitle, boolean showShareBtn,
                                              String shareTitle, String shareDesc,
                                              String bottomContent, String wxCode, String miniPath, String extendString) {
        // Writes every extra, including extendString, so a null argument here replaces the empty
        // default with null.
        Bundle bundle = new Bundle();
        bundle.putString("webUrl", webUrl);
        bundle.putString("webTitle", title);
        bundle.putBoolean("showTitle", showTitle);
        bundle.putBoolean("showShareBtn", showShareBtn);
        bundle.putString("shareTitle", shareTitle);
        bundle.putString("shareDesc", shareDesc);
        bundle.putString("bottomContent", bottomContent);
        bundle.putString("wxCode", wxCode);
        bundle.putString("path", miniPath);
        bundle.putString("extendString", extendString);
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    //设置状态栏是否可见，不可见时全屏

    public final void setFullscreen(boolean statusBarVisible) {
        // true clears the fullscreen bit and shows the status bar; false sets it and hides the
        // status bar.
        int flags = statusBarVisible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flags, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    //tuichuquanping
    public static void exitFullscreen(WebViewActivity webViewActivity) {
        // Static wrapper used by the chrome client's onHideCustomView.
        webViewActivity.hideCustomView();
    }

    /**
     * Black holder for fullscreen video. Touches the video view does not consume are swallowed
     * here rather than passed down to the page beneath.
     */
    public static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            // Returning true claims every touch that reaches the holder.
            return true;
        }
    }

}
