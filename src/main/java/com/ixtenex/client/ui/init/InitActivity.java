/*
 * Runs the launch screen: it gets privacy consent, starts the startup requests, and then moves on
 * to MainActivity after a delay, after a version check, or after a failed update download.
 * initView reads the stored consent flag, and initData uses it either to show a consent dialog
 * that blocks the screen or to call loadInitData at once. Results come back through the
 * InitConstract.View callbacks, which mostly copy server data into static Constants fields and
 * preferences. Leaving the screen is coordinated through the inherited handler's integer messages,
 * and the shared updateNeedDialog flag keeps a blocking update prompt on screen.
 */
package com.ixtenex.client.ui.init;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.module.AppConfig;
import com.client.ytkorean.library_base.module.FestivalAdBean;
import com.client.ytkorean.library_base.module.InterWebToken;
import com.client.ytkorean.library_base.module.OnlineStatusBean;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.client.ytkorean.library_base.net.DownloadListener;
import com.client.ytkorean.library_base.utils.AppConfigUtils;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.DownloadUtil;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.utils.UserInfoUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.ixtenex.client.R;
import com.ixtenex.client.common.MyApplication;
import com.ixtenex.client.module.CheckVersionData;
import com.ixtenex.client.ui.main.MainActivity;
import com.ixtenex.client.ui.web.WebViewActivity;
import com.ixtenex.client.utils.ShowPopWinowUtil;

import java.io.File;
import java.util.Date;
import java.util.Map;

import okhttp3.ResponseBody;

import unnamed.StringUtils2;

public class InitActivity extends BaseActivity<InitPresenter> implements InitConstract.View {

    @BindView(R.id.iv_welcome)
    public ImageView ivWelcome;
    @Nullable
    @BindView(R.id.sb_download)
    public ProgressBar sbDownload;
    @BindView(R.id.tv_sb)
    public TextView tvSb;
    @BindView(R.id.iv_top)
    public ImageView iv_top;

    public String apkUrl;
    /**
     * Defaults to false, is loaded from DataPreferences in initView, and is set to true when the
     * user accepts the dialog; initData uses it to choose between showing the dialog and loading
     * directly.
     */
    public boolean hasAgreePrivacy = false;

    /**
     * A non-empty value is parsed with Integer.parseInt in openMainActivity and passed to
     * MainActivity as "dubId", so it must hold a decimal integer; null or empty opens MainActivity
     * with no extras.
     */
    public String mDubId = null;

    public PushAgent pushAgent;

    /**
     * Kept so that updateApp can dismiss the version prompt before the download progress is shown.
     */
    public PopupWindow updatePopup;
    /**
     * While true, the delayed launch message and the download-failure message both stay on this
     * screen. It is set only when forcibly is 2, and it is cleared when no update is needed, when
     * a download fails, and in resetUpdateFlag.
     */
    public boolean updateNeedDialog = false;

    @Override
    public void initData() {
        // The dialog cannot be dismissed by the back key or by an outside touch, so startup
        // continues only through the agree or decline buttons.
        if (!hasAgreePrivacy) {
            Dialog dialog = new Dialog(InitActivity.this);
            View view_dialog = View.inflate(InitActivity.this, R.layout.layout_popupwindow_user_permiss, null);
            dialog.setContentView(view_dialog);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);

            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.gravity = Gravity.CENTER;
                // The dialog is 80% of the screen width; for example, a 1080 px screen gives
                // (int)(1080 * 0.8) = 864 px.
                lp.width = (int) (DensityUtil.getScreenWidth(getActivity()) * 0.8);
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setBackgroundDrawable(null);
                window.setAttributes(lp);
                // The dialog is shown and filled only when a window exists; with no window,
                // neither button is ever wired and startup does not continue.
                dialog.show();

                TextView tvPermissContent = (TextView) view_dialog.findViewById(R.id.tv_permiss_content);
                TextView tvContent = (TextView) view_dialog.findViewById(R.id.tv_content);

                tvPermissContent.setText(StringUtils2.newBuilder("欢迎使用“")
                        .append(getResources().getString(R.string.app_name)).append("”！我们非常重视每一位用户的信息和隐私保护，在您使用前，为了更好地维护您的权益，请仔细阅读并充分理解相关条款。")
                        .toString());

                // The body is built from five spans in a fixed order: black text, agreement link,
                // black joiner, privacy link, black tail. Changing the order breaks the sentence.
                SpannableStringBuilder summaryBuilder = new SpannableStringBuilder();
                Spannable summary1 = Spannable.Factory.getInstance().
                        newSpannable("1、为了更好的提供课程推荐、学习课程等服务，协助您更好的排查使用过程中遇到的问题，我们会根据您在使用过程中的具体功能需要，申请必要的权限，如：设备信息、存储、应用列表、录音等相关权限。\n" +
                                "2、您可以通过阅读");

                Spannable service_agreement = Spannable.Factory.getInstance().
                        newSpannable("服务使用协议");

                Spannable summary_2 = Spannable.Factory.getInstance().
                        newSpannable("和");

                Spannable service_privacy = Spannable.Factory.getInstance().
                        newSpannable("隐私政策");

                Spannable summary_3 = Spannable.Factory.getInstance().
                        newSpannable("了解我们申请使用相关权限的情况和具体内容，以及对您隐私信息的保护措施。");


                summary1.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, summary1.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                summary_2.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, summary_2.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                summary_3.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, summary_3.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                service_agreement.setSpan(new ForegroundColorSpan(Color.parseColor("#468cfd")), 0, service_agreement.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                service_privacy.setSpan(new ForegroundColorSpan(Color.parseColor("#468cfd")), 0, service_privacy.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                service_agreement.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        //协议
                        WebViewActivity.startWebView(InitActivity.this, "https://www.company.example/agreement/user-agreement.html", getString(R.string.app_name) + "用户协议", true, false, "", "");
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // The super call applies the default link styling first, and setColor then
                        // replaces only the colour, so any underline from super is kept.
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#0085ff"));
                    }
                }, 0, service_agreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                service_privacy.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {

                        //隐私政策
                        WebViewActivity.startWebView(InitActivity.this, "https://www.company.example/agreement/privacy-agreement.html", getString(R.string.app_name) + "隐私政策", true, false, "", "");

                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#0085ff"));
                    }
                }, 0, service_privacy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                summaryBuilder.append(summary1);
                summaryBuilder.append(service_agreement);
                summaryBuilder.append(summary_2);
                summaryBuilder.append(service_privacy);
                summaryBuilder.append(summary_3);

                tvContent.setText(summaryBuilder);
                // Without LinkMovementMethod, the ClickableSpans draw but never receive taps.
                tvContent.setMovementMethod(LinkMovementMethod.getInstance());

                // Declining closes the activity, so no startup request is sent.
                view_dialog.findViewById(R.id.tv_no_right).setOnClickListener(v -> {
                    dialog.dismiss();
                    finish();
                });

                // Consent is saved before the third-party SDKs are started and before loadInitData
                // sends any request, so a later launch skips the dialog.
                view_dialog.findViewById(R.id.tv_submit).setOnClickListener(v -> {
                    DataPreferences.getInstance().setAgreePrivacy(true);
                    hasAgreePrivacy = true;
                    MyApplication.getInstance().initThirdParty();
                    loadInitData();
                    dialog.dismiss();
                });
            }

        } else {
            loadInitData();
        }


    }

    @Override
    public void initView() {
        StatusBarUtil.setImmersionMode(getActivity());

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_top.getLayoutParams();
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(getActivity());
        // Pushes the top image below the transparent status bar. For example, a 72 px status bar
        // at density 3 gives 72 + dip2px(51) = 72 + 153 = 225 px.
        layoutParams.topMargin = statusBarHeight + DensityUtil.dip2px(getActivity(), 51);
        iv_top.setLayoutParams(layoutParams);
        // Read here so that initData can decide whether the consent dialog is needed.
        hasAgreePrivacy = DataPreferences.getInstance().isAgreePrivacy();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_init;
    }

    @Override
    public InitPresenter createPresenter() {
        return new InitPresenter(this);
    }

    /**
     * 加载启动数据，2 秒后进入主页
     */
    public final void loadInitData() {
        if (handler != null) {
            // Message 191029 is a fallback exit to MainActivity after 2000 ms; handleMessage
            // ignores it while updateNeedDialog is true.
            handler.sendEmptyMessageDelayed(191029, 2000);
        }
        // User detail and the course token are requested only for a logged-in user; the other four
        // requests are sent on every launch.
        if (BaseApplication.isLoggedIn()) {
            presenter.loadUserDetail();
            presenter.loadZoomToken();
        }

        presenter.loadAppConfig();
        presenter.loadCheckVersion();
        presenter.loadOnlineStatus();
        presenter.loadFestivalAd();
    }

    public final void openMainActivity() {
        // This can be reached more than once, from the 2 s timer, from showCheckVersion and from a
        // download failure; each path checks isFinishing first.
        if (TextUtils.isEmpty(mDubId)) {
            openActivityAndFinish(MainActivity.class);
        } else {
            Bundle bd = new Bundle();
            bd.putInt("dubId", Integer.parseInt(mDubId));
            openActivityWithBundleAndFinish(MainActivity.class, bd);
        }
    }


    private void updateApp() {
        // Everything runs only after external storage write permission is granted; if it is
        // refused, a toast is shown and the screen stays where it is.
        PermissionHelper.runOnPermissionGranted(this, () -> {
                    if (updatePopup != null && updatePopup.isShowing()) {
                        updatePopup.dismiss();
                    }
                    if (sbDownload != null) {
                        sbDownload.setVisibility(View.VISIBLE);
                    }
                    tvSb.setVisibility(View.VISIBLE);

                    // The APK is downloaded from the apkUrl stored by showCheckVersion into the
                    // app's APK directory.
                    DownloadUtil.download(apkUrl, AppUtils.getApkDir() + "YtMusicClient.apk", new DownloadListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onProgress(int precent) {
                            // Progress is sent to the handler as message 191031 with an Integer
                            // payload, so the views are changed in handleMessage.
                            if (InitActivity.this.handler != null) {
                                Message message = Message.obtain(InitActivity.this.handler, 191031, Integer.valueOf(precent));
                                if (message != null && message.getTarget() != null) {
                                    message.sendToTarget();
                                }
                            }
                        }

                        @Override
                        public void onFail(String errorInfo) {
                            // The flag is cleared before 191028 is posted, so the failure handler
                            // then opens MainActivity, even after a forced update prompt.
                            updateNeedDialog = false;
                            if (handler != null) {
                                handler.sendEmptyMessage(191028);
                            }
                            runOnUiThread(() -> {
                                showToast("更新下载失败");
                            });
                        }

                        @Override
                        public void onFinish(String path) {
                            // When the download finishes, installation of the file at the reported
                            // path starts; this screen does not move on by itself afterwards.
                            AppUtils.installationApk(InitActivity.this, new File(path));
                        }
                    });
                },
                () -> showToast("内存卡存储权限被拒绝，该功能无法正常使用"),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }

    @Override
    public void resetUpdateFlag(String msg) {
        // Clearing the flag lets the pending 191029 or 191028 message open MainActivity.
        updateNeedDialog = false;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            // 更新下载失败
            case 191028:
                // The download progress views are hidden again; the bar is null-checked because
                // its binding is optional.
                if (sbDownload != null) {
                    sbDownload.setVisibility(View.INVISIBLE);
                }
                tvSb.setVisibility(View.INVISIBLE);
                if (!updateNeedDialog) {
                    if (!InitActivity.this.isFinishing()) {
                        openMainActivity();
                    }
                }
                break;
            // 启动数据加载后延时进入主页
            case 191029:
                if (!updateNeedDialog && !InitActivity.this.isFinishing()) {
                    openMainActivity();
                }
                break;
            // 开始下载更新
            case 191030:
                updateApp();
                break;
            // 下载进度
            case 191031:
                // The payload is the Integer from onProgress and is unboxed by the cast; it drives
                // the secondary progress and the percentage label.
                int precent = (int) msg.obj;

                if (sbDownload != null) {
                    sbDownload.setVisibility(View.VISIBLE);
                    sbDownload.setSecondaryProgress(precent);
                }
                tvSb.setVisibility(View.VISIBLE);
                tvSb.setText("正在下载中.....已下载 : " + precent + "%");
                break;
        }
    }

    @Override
    public void showMessage(String text) {
        showToast(text);
    }

    @Override
    public void onTextReceived(String msg) {
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void showUserDetail(UserDetailBean userDetailBean) {
        // The user fields are read from getData() with no null check, so a response without data
        // fails here.
        UserInfoUtils.saveUserInfos(InitActivity.this, userDetailBean.getData(), userDetailBean.getData().getNickName(),
                userDetailBean.getData().getIcon(), userDetailBean.getData().getUid(), userDetailBean.getData().getSex());
        if (pushAgent == null) {
            pushAgent = PushAgent.getInstance(this);
        }
        // The push alias is built from a fixed prefix and Constants.User.userId; the callback only
        // logs the result, whether or not it succeeded.
        pushAgent.setAlias(StringUtils2.newBuilder("userid_japan_").append(Constants.User.userId).toString(), "WEIXIN", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
                if (b) {
                    Log.i(InitActivity.this.TAG, "onMessage: " + s);
                } else {
                    Log.i(InitActivity.this.TAG, "onMessage: " + s);
                }
            }
        });
    }

    @Override
    public void showResponseBody(ResponseBody response) {
    }

    @Override
    public void showAppConfig(AppConfig appConfig) {
        // A missing config or a missing data block leaves all cached values unchanged.
        if (appConfig == null || appConfig.getData() == null) {
            return;
        }
        AppConfigUtils.saveAppConfig(appConfig);

        if (appConfig.getData().getDownload() != null) {
            Constants.AppConfig.testOverIconUrl = appConfig.getData().getDownload().getTestOverIconUrl();
            SharedPreferenceUtil.put(this, "APPCONFIG_DOWNLOAD_ICON", Constants.AppConfig.testOverIconUrl);
        }

        if (appConfig.getData().getUserExtend() != null) {
            // isGet comes as a string and is parsed with Integer.parseInt, so a non-numeric value
            // throws here.
            Constants.AppConfig.isGet = Integer.parseInt(appConfig.getData().getUserExtend().getIsGet());
        }

        if (appConfig.getData().getWxSwitch() != null) {
            Constants.AppConfig.wxSwitch = appConfig.getData().getWxSwitch().getWx();
        }

        Map<String, AppConfig.DataBean.AllWindowData> allWindow = appConfig.getData().getAllWindow();

        // The window map is serialized and cached only when it is non-empty; otherwise the earlier
        // cached JSON is kept.
        if(allWindow !=null && allWindow.size()>0){

            Constants.AppConfig.allWindowJson = GsonUtil.toJson(allWindow);
            SharedPreferenceUtil.put(this,"APPCONFIG_ALLWINDOW",Constants.AppConfig.allWindowJson);

            AppConfig.DataBean.AllWindowData bean = AppConfigUtils.getAllWindowByType("winType7");
            if(bean!=null )
                bean.getWinWeixin();
            String miniprogramPath = "";
            if(bean!=null )
                miniprogramPath = bean.getMiniprogramPath();
        }


    }

    /**
     * The raw bean is cached as JSON before onlineStatus is computed, so the cached copy does not
     * carry the derived status.
     */
    @Override
    public void showOnlineStatus(OnlineStatusBean onlineStatusBean) {
        //缓存
        SharedPreferenceUtil.put(getActivity(), "USER_ONLINE", GsonUtil.toJson(onlineStatusBean));
        // With start = 100, end = 200: now 250 gives 2, now 150 gives 1, now 50 gives 0; now
        // exactly 200 is not after the end and gives 1.
        if (System.currentTimeMillis() > onlineStatusBean.getData().getEndTime()) {
            //已过线上日 - 历史
            onlineStatusBean.getData().setOnlineStatus(2);
        } else if (System.currentTimeMillis() > onlineStatusBean.getData().getStartTime()) {
            //线上场
            onlineStatusBean.getData().setOnlineStatus(1);
        } else {
            //未线上日
            onlineStatusBean.getData().setOnlineStatus(0);
        }

        // The bean with its derived status is kept in a static field for other screens to use.
        Constants.User.onlineStatus = onlineStatusBean;
    }

    @Override
    public void showFestivalAd(FestivalAdBean festivalAdBean) {
        // A response with no data block changes nothing.
        if (festivalAdBean.getData() == null) {
            return;
        }
        String prizeImage = festivalAdBean.getData().getPrizeImage();
        Constants.FestivalAD.jumpUrl = festivalAdBean.getData().getJumpUrl();
        String extendString = festivalAdBean.getData().getExtendString();
        Constants.FestivalAD.jumpUrl = festivalAdBean.getData().getJumpUrl();
        String miniprogramPath = festivalAdBean.getData().getMiniprogramPath();
        int prizeOpen = festivalAdBean.getData().getPrizeOpen();
        String button = festivalAdBean.getData().getButton();

    }

    @Override
    public void showCheckVersion(CheckVersionData response) {
        // Any missing level in the response shows a failure toast, and the screen leaves only
        // through the pending 2 s timer.
        if (response != null && response.getData() != null && response.getData().getAppVersion() != null) {

            apkUrl = response.getData().getAppVersion().getUrl();
            String content = "";
            if (response.getData().getAppVersion().getDecription() != null) {
                content = response.getData().getAppVersion().getDecription();
            }

            //当前应用版本
            String localVersionName = AppUtils.getVersion();
            //当前服务器最新版本
            String serverVersionName = response.getData().getAppVersion().getAppVersion();

            // The new-version flags are set to true only when compareVersion returns a positive
            // value; zero or a negative value clears both.
            if (AppUtils.compareVersion(localVersionName, serverVersionName) <= 0) {
                BaseApplication.hasNewVersion = false;
                BaseApplication.showNewVersionTip = false;
            } else {
                BaseApplication.hasNewVersion = true;
                BaseApplication.showNewVersionTip = true;
            }

            long lastTime = 0;
            int lastCode = 0;
            long lastNum = 0;
            //服务端给出升级建议
            if (response.getData().getNeedUpate() == 1) {
                // With forcibly 1, updateNeedDialog stays false, so the 2 s timer still opens
                // MainActivity while this reminder is showing.
                if (response.getData().getAppVersion().getForcibly() == 1) {
                    lastTime = (long) SharedPreferenceUtil.get(this, "UPDATE_LAST_TIME", 0l);
                    lastCode = (int) SharedPreferenceUtil.get(this, "UPDATE_LAST_VERSIONCODE", 0);
                    lastNum = (long) SharedPreferenceUtil.get(this, "UPDATE_REMIND_NUM", 0l);

                    // The day gap from the last reminder time limits this prompt to once per day.
                    // On first use the stored time is 0, so the gap is large.
                    int gapDay = TimeUtil.getGapDay(new Date(lastTime), new Date(System.currentTimeMillis()));

                    // 首次提醒，或隔天且累计提醒少于 3 次时弹窗
                    if ((lastCode != 1 || (gapDay != 0 && lastNum < 3)) && !InitActivity.this.isFinishing()) {
                        // The counter restarts at 1 on the first reminder. Otherwise it is lastNum
                        // + 1: days 1, 2 and 3 store 1, 2 and 3, and on day 4 lastNum = 3 fails
                        // the < 3 check, so no prompt is shown.
                        long nextNum = 1L;
                        if (lastCode == 1) {
                            nextNum = lastNum;
                            nextNum++;
                        }

                        SharedPreferenceUtil.put(this, "UPDATE_REMIND_NUM", nextNum);
                        // The stored version code is always written as 1, and this marks that the
                        // first reminder has already been shown.
                        SharedPreferenceUtil.put(this, "UPDATE_LAST_VERSIONCODE", 1);
                        SharedPreferenceUtil.put(this, "UPDATE_LAST_TIME", System.currentTimeMillis());

                        updatePopup = ShowPopWinowUtil.showVersionUpdateWindow(InitActivity.this, ivWelcome, content, true);
                    }

                } else if (response.getData().getAppVersion().getForcibly() == 2) {
                    // With forcibly 2, the flag is set before the prompt, so the 2 s timer no
                    // longer leaves this screen.
                    updateNeedDialog = true;
                    if (!isFinishing())
                        updatePopup = ShowPopWinowUtil.showVersionUpdateWindow(InitActivity.this, ivWelcome, content, false);
                }
            } else {
                // When no upgrade is advised, the app goes straight to MainActivity without
                // waiting for the 2 s timer.
                updateNeedDialog = false;
                if (!isFinishing()) {
                    openMainActivity();
                }
            }
        } else {
            showToast("请求失败，请稍后重试");
            return;
        }
    }

    @Override
    public void showInterWebToken(InterWebToken interWebToken) {
        // The token is read from getData() with no null check and saved for the course web pages.
        DataPreferences.getInstance().setCourseSchoolToken(interWebToken.getData().getToken());
    }
}
