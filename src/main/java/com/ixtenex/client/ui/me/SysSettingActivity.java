/*
 * Drives the account settings screen. initView fills the profile rows from a serialized user
 * bundle and from stored preferences, and onViewClicked routes each row tap to a popup, dialog,
 * presenter call or another screen. Presenter results come back through the view callbacks for sex
 * update, avatar upload, version check and APK download. A successful version check stores the
 * download URL in appVersionUrl, handleMessage later passes it to the presenter, and
 * onDownloadSuccess writes the body to a file and starts installation. Static state in
 * Constants.User and the BaseApplication version flags is both read and written here.
 */
package com.ixtenex.client.ui.me;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tu.loadingdialog.LoadingDialog;
import com.bumptech.glide.Glide;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.EditUserIconEvent;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.client.ytkorean.library_base.utils.CacheUtils;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.HuaWeiBottomUtils;
import com.client.ytkorean.library_base.utils.MajiaUtils;
import com.client.ytkorean.library_base.utils.MateDataUtils;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.widgets.ItemLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;
import com.ixtenex.client.R;
import com.ixtenex.client.module.CheckVersionData;
import com.ixtenex.client.module.user.UserInfo;
import com.ixtenex.client.ui.evaluating.widgets.EvaluatingSetSexDialog;
import com.ixtenex.client.ui.login.onekey.OneLoginActivity;
import com.ixtenex.client.ui.web.WebViewActivity;
import com.ixtenex.client.utils.ShowPopWinowUtil;
import com.ixtenex.client.utils.ShowCloseAccountWindowRunnable;
import com.ixtenex.client.utils.LogoutCancelClickListener;
import com.ixtenex.client.utils.LogoutConfirmClickListener;
import com.ixtenex.client.utils.LogoutBackdropClickListener;
import com.ixtenex.client.utils.ShowLogoutWindowRunnable;
import com.ixtenex.client.utils.ClearCacheCancelClickListener;
import com.ixtenex.client.utils.CloseAccountCancelClickListener;
import com.ixtenex.client.utils.ClearCacheConfirmClickListener;
import com.ixtenex.client.utils.ClearCacheBackdropClickListener;
import com.ixtenex.client.utils.CloseAccountConfirmClickListener;
import com.ixtenex.client.utils.CloseAccountBackdropClickListener;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.StringUtils2;
import unnamed.PermissionRequestRunnable;

/**
 * Widget fields are used from initView onward, so they must already be bound by the time it runs.
 */
public class SysSettingActivity extends BaseActivity<SysSettingPresenter> implements SysSettingConstract.View {
    public ItemLayout il_version_update;
    public RoundedImageView iv_head;
    public ItemLayout il_mobile;
    public ItemLayout il_we_chat;
    public ItemLayout il_nick_name;
    public ItemLayout il_sex;
    public ItemLayout il_recom;
    public ItemLayout il_auto_play;
    public ItemLayout il_clear;
    public TextView tvTitle;

    /**
     * Built lazily by showSexDialog and reused on later taps; dismissSexDialog sets it back to
     * null, so the next show builds a fresh dialog.
     */
    public EvaluatingSetSexDialog sexDialog;

    /**
     * Read from the "userData" intent extra. It stays null when the intent has no extras, and the
     * profile rows then keep their layout defaults.
     */
    public UserDetailBean userDetail;

    /**
     * Built once in initView and reused for every download. handleMessage shows it, and
     * onDownloadSuccess dismisses it on both the success path and the error path.
     */
    public LoadingDialog downloadDialog;
    /**
     * Set only by onCheckVersionSuccess. handleMessage returns early while it is null, so no
     * download is requested before a check has returned a version.
     */
    public String appVersionUrl;
    /**
     * Blocks a second clear while one is still running. It is set true when the user confirms and
     * reset on the UI thread after clearing and the size refresh finish.
     */
    public boolean cacheClearing = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sys_setting;
    }

    @Override
    public SysSettingPresenter createPresenter() {
        return new SysSettingPresenter(this);
    }

    @Override
    public void initView() {
        StatusBarUtil.setMode(this, true, getResources().getColor(R.color.bg_gray));

        tvTitle.setText(R.string.mine_sys);


        // Cancelable, so the user can dismiss the progress dialog with back while the download
        // continues.
        LoadingDialog loadingDialog = new LoadingDialog.Builder(this).setMessage("正在下载中.....请稍等")
                .setCancelable(true).setShowMessage(true).create();
        // A dim amount of zero leaves the screen behind the dialog undarkened.
        loadingDialog.getWindow().setDimAmount(0.0f);
        downloadDialog = loadingDialog;


        if (getIntent().getExtras() != null) {
            // The extra is cast straight to UserDetailBean; a missing key leaves userDetail null.
            userDetail = (UserDetailBean) getIntent().getExtras().getSerializable("userData");
        }


        // Both the bean and its data must be non-null; otherwise none of the profile rows are
        // touched.
        if (userDetail != null) {
            if (userDetail.getData() != null) {
                Glide.with(this).load(userDetail.getData().getIcon())
                        .into(iv_head);
                // A null or empty nickname, phone or WeChat value falls back to a placeholder
                // string. The phone row reuses the same placeholder as the empty nickname.
                if (!TextUtils.isEmpty(userDetail.getData().getNickName())) {
                    il_nick_name.setContent(userDetail.getData().getNickName());
                } else {
                    il_nick_name.setContent(getString(R.string.mine_name_empty));
                }

                if (!TextUtils.isEmpty(userDetail.getData().getPhone())) {
                    il_mobile.setContent(userDetail.getData().getPhone());
                } else {
                    il_mobile.setContent(getString(R.string.mine_name_empty));
                }

                if (!TextUtils.isEmpty(userDetail.getData().getWeixin())) {
                    il_we_chat.setContent(userDetail.getData().getWeixin());
                } else {
                    il_we_chat.setContent(getString(R.string.mine_wx_empty));
                }

                // Sex code 1 shows the male label and 2 the female label; any other value, such as
                // 0, shows the placeholder. onSexUpdated applies the same mapping.
                switch (userDetail.getData().getSex()) {
                    case 1:
                        il_sex.setContent(getString(R.string.mine_sex_man));
                        break;
                    case 2:
                        il_sex.setContent(getString(R.string.mine_sex_woman));
                        break;
                    default:
                        il_sex.setContent(getString(R.string.mine_name_empty));
                        break;
                }
            }
        }
        // A stored value of 1 shows the Wi‑Fi-only label, and every other value shows the
        // mobile-data label. Tapping il_auto_play toggles the stored value between 1 and 0.
        switch (DataPreferences.getInstance().getAutoPlayVideo()) {
            case 1:
                il_auto_play.setContent(getString(R.string.mine_play_video_wifi));
                break;
            default:
                il_auto_play.setContent(getString(R.string.mine_play_video_4g));
                break;
        }

        il_recom.setText(getString(R.string.mine_recommend, getString(R.string.app_name)));
        // The row is hidden when isMajiabao() is true. Otherwise it is hidden only when
        // versionAhead is set and the channel code equals the given string; in every other case it
        // is visible. versionAhead is written by onCheckVersionSuccess, so this reflects the flag
        // as it was when initView ran.
        if (MajiaUtils.isMajiabao()){
            il_recom.setVisibility(View.GONE);
        }else {
            if (BaseApplication.versionAhead){
                if (MateDataUtils.getChannelCode(getActivity()).equals("huawei")){
                    il_recom.setVisibility(View.GONE);
                }else {
                    il_recom.setVisibility(View.VISIBLE);
                }
            }else {
                il_recom.setVisibility(View.VISIBLE);
            }
        }

        // For example, a version of "2.3.1" is shown as "v2.3.1 ", with a trailing space.
        il_version_update.setContent(StringUtils2.newBuilder("v").append(AppUtils.getVersion()).append(" ").toString());
    }

    @Override
    public void initData() {

    }

    /**
     * Dispatches on the tapped view's id; ids that match no case fall through to default and are
     * ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.il_clear: {
                MobclickAgent.onEvent(this,"my_clearcache");
                // Runs only when the user confirms in the popup. The flag check drops repeated
                // confirms while a clear is in flight.
                ShowPopWinowUtil.OnCommitButtonClickListener listener = () -> {
                    if (cacheClearing) {
                        return;
                    }
                    cacheClearing = true;

                    // A one-off single-thread executor keeps file deletion off the UI thread.
                    // Calling shutdown right after execute still lets the queued task run and then
                    // lets the thread end.
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    executor.execute(() -> {
                        CacheUtils.clearAllCache(this);
                        // The toast and the label update have to run on the UI thread. The size is
                        // recomputed after clearing. If that throws, the error is logged and the
                        // old label stays, but the flag is still reset because the reset sits
                        // after the try.
                        runOnUiThread(() -> {
                            showToast("缓存清理成功");
                            try {
                                String totalCacheSize = CacheUtils.getTotalCacheSize(this);
                                il_clear.setContent(totalCacheSize);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            cacheClearing = false;
                        });
                    });
                    executor.shutdown();
                };

                // The popup is full screen with a translucent black backdrop (alpha 0x66, about
                // 40%). It is focusable so it receives key input, and outside touches don't
                // dismiss it.
                PopupWindow popupWindow = new PopupWindow(this);
                popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                View contentView = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_style10, null);
                popupWindow.setContentView(contentView);
                popupWindow.setBackgroundDrawable(new ColorDrawable(0x66000000));
                popupWindow.setOutsideTouchable(false);
                popupWindow.setFocusable(true);


                RelativeLayout rl_back = contentView.findViewById(R.id.rl_back);
                TextView tv_cancel = contentView.findViewById(R.id.dialog_left);
                TextView tv_comfire = contentView.findViewById(R.id.dialog_right);
                TextView tv_content = contentView.findViewById(R.id.dialog_tv);
                TextView tv_title = contentView.findViewById(R.id.dialog_title);


                tv_content.setText("是否清除缓存");
                tv_cancel.setText("取消");
                tv_comfire.setText("确定");
                if (!TextUtils.isEmpty("")) {
                    tv_title.setText("");
                    tv_title.setVisibility(View.VISIBLE);
                } else {
                    tv_title.setVisibility(View.GONE);
                }


                // Cancel and the backdrop each get only the popup. Confirm also gets the clearing
                // listener.
                tv_cancel.setOnClickListener(new ClearCacheCancelClickListener(popupWindow));
                tv_comfire.setOnClickListener(new ClearCacheConfirmClickListener(listener, popupWindow));
                rl_back.setOnClickListener(new ClearCacheBackdropClickListener(popupWindow));
                // Shown at the bottom of the window holding tvTitle, raised by the navigation bar
                // height so the popup doesn't sit behind the bar.
                popupWindow.showAtLocation(tvTitle, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(this));

                break;
            }
            case R.id.il_version_update:
                // The outcome arrives in onCheckVersionSuccess or onCheckVersionFailed.
                presenter.checkVersion();

                break;

            case R.id.il_nick_name:
                Bundle bundle = new Bundle();
                // Passes the static nickname. After returning, onResume reloads the row from
                // Constants.User.nickName.
                bundle.putString("username", Constants.User.nickName);
                startActivityWithBundle(EditNameActivity.class, bundle);
                break;
            case R.id.il_sex:
                showSexDialog();
                break;
            case R.id.il_auto_play:// 视频自动播放
                // Toggles the stored value: 1 becomes 0, and any other value, including 0, becomes
                // 1.
                switch (DataPreferences.getInstance().getAutoPlayVideo()) {
                    case 1:
                        DataPreferences.getInstance().setAutoPlayVideo(0);
                        il_auto_play.setContent(getString(R.string.mine_play_video_4g));
                        break;
                    default:
                        DataPreferences.getInstance().setAutoPlayVideo(1);
                        il_auto_play.setContent(getString(R.string.mine_play_video_wifi));
                        break;
                }
                break;
            case R.id.cv_head: // 换头像

                // The photo picker opens only when all three permissions are granted; otherwise
                // PermissionRequestRunnable runs instead.
                PermissionHelper.runOnPermissionGranted(this, () -> {
                    ShowPopWinowUtil.showPhotoPickerDialog(this);
                }, new PermissionRequestRunnable(this), "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA");

                break;
            case R.id.il_recom:// 推荐给好友

                MobclickAgent.onEvent(this,"my_recommendafriend");
                // Opens the share popup with a download page, a title, a description and a
                // drawable thumbnail.
                ShowPopWinowUtil.showSharePopupWindow(this,
                        "https://music.vendor.example/appPage/download/index.html",
                        "下载音乐课堂APP", "系统引导唱歌学习",
                        R.drawable.h5img);
                break;
            case R.id.il_pf:// 去评分
                MobclickAgent.onEvent(this,"my_user_good");
                // Opens the rating flow for the given package name.
                AppUtils.goRate(this, "com.ixtenex.client");
                break;
            case R.id.tv_quit://退出登陆
                // Users who are not logged in go to the login screen instead of seeing the popup.
                if (BaseApplication.isLogin()) {
                    View rootView = tvTitle;

                    // Uses the same popup layout as clear-cache with a darker backdrop (alpha
                    // 0x99, about 60%). The title view is not touched in this flow.
                    PopupWindow popupWindow = new PopupWindow(this);
                    popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                    popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                    View contentView = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_style10, null);
                    popupWindow.setContentView(contentView);
                    popupWindow.setBackgroundDrawable(new ColorDrawable(0x99000000));
                    popupWindow.setOutsideTouchable(false);
                    popupWindow.setFocusable(true);


                    RelativeLayout rl_back = contentView.findViewById(R.id.rl_back);
                    TextView tv_cancel = contentView.findViewById(R.id.dialog_left);
                    TextView tv_comfire = contentView.findViewById(R.id.dialog_right);
                    TextView tv_content = contentView.findViewById(R.id.dialog_tv);


                    tv_content.setText("是否退出登录");
                    tv_cancel.setText("取消");
                    tv_comfire.setText("确定");


                    tv_cancel.setOnClickListener(new LogoutCancelClickListener(popupWindow));
                    tv_comfire.setOnClickListener(new LogoutConfirmClickListener(popupWindow, this));
                    rl_back.setOnClickListener(new LogoutBackdropClickListener(popupWindow));
                    // Showing the popup is queued on the root view's message queue, so it runs
                    // after this click handler returns rather than inline.
                    rootView.post(new ShowLogoutWindowRunnable(this, popupWindow, rootView));

                } else {
                    openActivity(OneLoginActivity.class);
                }

                break;
            case R.id.tv_zx:
                if (BaseApplication.isLogin()) {
                    View rootView = tvTitle;

                    // Mirrors the logout flow, but with the account-closing warning text. The
                    // confirm listener also receives true along with the popup and the activity.
                    PopupWindow popupWindow = new PopupWindow(this);
                    popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                    popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                    View contentView = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_style10, null);
                    popupWindow.setContentView(contentView);
                    popupWindow.setBackgroundDrawable(new ColorDrawable(0x99000000));
                    popupWindow.setOutsideTouchable(false);
                    popupWindow.setFocusable(true);


                    RelativeLayout rl_back = contentView.findViewById(R.id.rl_back);
                    TextView tv_cancel = contentView.findViewById(R.id.dialog_left);
                    TextView tv_comfire = contentView.findViewById(R.id.dialog_right);
                    TextView tv_content = contentView.findViewById(R.id.dialog_tv);


                    tv_content.setText("如果您不再使用此账号，可以将其注销。账号成功注销后，其下所有服务、数据及隐私信息将会被删除并将无法恢复。");
                    tv_cancel.setText("取消");
                    tv_comfire.setText("确定");


                    tv_cancel.setOnClickListener(new CloseAccountCancelClickListener(popupWindow));
                    tv_comfire.setOnClickListener(new CloseAccountConfirmClickListener(true, popupWindow, this));
                    rl_back.setOnClickListener(new CloseAccountBackdropClickListener(popupWindow));
                    rootView.post(new ShowCloseAccountWindowRunnable(popupWindow, rootView, this));

                } else {
                    openActivity(OneLoginActivity.class);
                }

                break;
            case R.id.il_private_policy:
                WebViewActivity.startWebView(this, "https://music.vendor.example/agreement/privacy-agreement.html", getString(R.string.app_name) + "隐私政策", true, false, "", "");
                break;
            case R.id.il_agreement:
                WebViewActivity.startWebView(this, "https://music.vendor.example/agreement/user-agreement.html", getString(R.string.app_name) + "用户协议", true, false, "", "");
                break;
            default:
                break;
        }
    }


    /**
     * setSex is applied only when the dialog is built, so the builder reads Constants.User.sex
     * once per dialog instance.
     */
    public void showSexDialog() {
        if (sexDialog == null) {
            sexDialog = new EvaluatingSetSexDialog.Builder(this)
                    .setSex(Constants.User.sex).setOkClickListener(new EvaluatingSetSexDialog.OnOkClickListener() {
                        @Override
                        public void onOkClick(int sex) {
                            // The chosen value goes to the presenter, and the result returns
                            // through onSexUpdated or onSexUpdateFailed.
                            if (presenter != null) {
                                presenter.updateSex(sex);
                            }
                        }
                    }).build();
        }
        sexDialog.show();
    }

    /**
     * Dismisses the dialog only if it is showing, then drops the reference either way. onDestroy
     * calls it so the dialog window is closed with the activity.
     */
    public void dismissSexDialog() {
        if (sexDialog != null) {
            if (sexDialog.isShowing()) {
                sexDialog.dismiss();
            }
            sexDialog = null;
        }
    }

    /**
     * Runs on the main thread for each EditUserIconEvent. It wraps the event's path in a File and
     * uploads it; success lands in onUserInfoUpdated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editIcon(EditUserIconEvent profitBean) {
        presenter.uploadAvatar(new File(profitBean.getPath()));
    }

    @Override
    public void onUserInfoUpdated(UserInfo info) {
        showToast("修改头像成功");
        Constants.User.avatar = info.getData().getIcon();
        Glide.with(this).load(info.getData().getIcon()).into(iv_head);
    }

    @Override
    public void onUploadFailed(String message) {
        showToast(message);
    }

    @Override
    public void onCheckVersionSuccess(CheckVersionData checkVersionData) {

        // All three levels must be non-null; otherwise a failure toast is shown and none of the
        // state changes.
        if (checkVersionData != null && checkVersionData.getData() != null && checkVersionData.getData().getAppVersion() != null) {
            appVersionUrl = checkVersionData.getData().getAppVersion().getUrl();
            String reason;
            // A null description is passed to the update window as an empty string.
            if (checkVersionData.getData().getAppVersion().getDecription() != null) {
                reason = checkVersionData.getData().getAppVersion().getDecription();
            } else {
                reason = "";
            }
            // Compares the installed version with the server version. A result of zero or less
            // clears both BaseApplication flags, and a positive result sets both. With
            // versionAhead set, the next initView hides the recommend row for the matching
            // channel.
            if (AppUtils.compareVersion(AppUtils.getVersion(), checkVersionData.getData().getAppVersion().getAppVersion()) <= 0) {
                BaseApplication.versionAhead = false;
                BaseApplication.versionAheadOfStore = false;
            } else {
                BaseApplication.versionAhead = true;
                BaseApplication.versionAheadOfStore = true;
            }

            // needUpate equal to 1 shows the update window anchored at tvTitle when forcibly is 0,
            // 1 or 2; any other forcibly value shows nothing. Any needUpate value other than 1
            // shows the already-latest toast.
            if (checkVersionData.getData().getNeedUpate() == 1) {
                if (checkVersionData.getData().getAppVersion().getForcibly() == 1 ||
                        checkVersionData.getData().getAppVersion().getForcibly() == 0) {
                    ShowPopWinowUtil.showVersionUpdateWindow(this, tvTitle, reason, true);
                } else if (checkVersionData.getData().getAppVersion().getForcibly() == 2) {
                    ShowPopWinowUtil.showVersionUpdateWindow(this, tvTitle, reason, true);
                }
            } else {
                showToast("当前版本已是最新版本");
            }
        } else {
            showToast("请求失败，请稍后重试");
        }
    }

    @Override
    public void onCheckVersionFailed(String message) {
        showToast("当前版本已是最新版本");
    }

    @Override
    public void onDownloadSuccess(ResponseBody body) {
        try {
            InputStream is = body.byteStream();

            File file = new File(AppUtils.getApkDir(), "YtMusicClient.apk");
            try (BufferedInputStream bis = new BufferedInputStream(is);
                 FileOutputStream fos = new FileOutputStream(file)) {
                byte[] buffer = new byte[1024 * 4];
                int len;
                while ((len = bis.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    fos.flush();
                }
            }
            // The dialog is dismissed before the installer starts, once the file is fully written
            // and closed.
            downloadDialog.dismiss();
            AppUtils.installationApk(this, file);
        } catch (IOException e) {
            e.printStackTrace();
            downloadDialog.dismiss();
            showToast("下载失败，请稍后重试");
        }
    }

    @Override
    public void onDownloadFailed(String message) {
        showToast(message);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // request to download the new apk
        if (msg.what == 191030) {
            // Without a URL from a successful version check there is nothing to download, so the
            // message is ignored.
            if (appVersionUrl == null) {
                return;
            }
            presenter.downloadApk(appVersionUrl);
            // The progress dialog is shown after the request has been issued.
            downloadDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the sex dialog after the base teardown.
        dismissSexDialog();
    }


    @Override
    public void onSexUpdated(int sex) {
        // Writes the new value into the static user state and then maps it with the same 1, 2 and
        // other cases as initView.
        Constants.User.sex = sex;
        switch (Constants.User.sex) {
            case 1:
                il_sex.setContent(getString(R.string.mine_sex_man));
                break;
            case 2:
                il_sex.setContent(getString(R.string.mine_sex_woman));
                break;
            default:
                il_sex.setContent(getString(R.string.mine_name_empty));
                break;
        }
    }

    @Override
    public void onSexUpdateFailed(String message) {
        showToast(message);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the nickname from static state, so a change made in EditNameActivity appears on
        // return. Unlike initView, an empty nickname gets no placeholder here.
        il_nick_name.setContent(Constants.User.nickName);

        // The cache size is recomputed each time the screen resumes. Any exception is logged and
        // leaves the previous label in place.
        try {
            String totalCacheSize = CacheUtils.getTotalCacheSize(this);
            il_clear.setContent(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
