/*
 * Runs the one-key login screen: initView starts the login SDK through OneLoginUtils, and a
 * successful authorization hands its three values to OneLoginPresenter.login. The returned login
 * token is stored, and then four follow-up requests run. The user-detail reply saves the profile,
 * posts LoginSuccessEvent and closes the screen. SDK failures, cancellation or choosing another
 * method send the user to LoginActivity, while login or user-detail errors show a toast and
 * finish. The tokenFetched and firstResume flags close the screen when it is resumed again before
 * any token was fetched.
 */
package com.ixtenex.client.ui.login.onekey;

import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.LoginSuccessEvent;
import com.client.ytkorean.library_base.event.getWindowEvent;
import com.client.ytkorean.library_base.module.AppConfig;
import com.client.ytkorean.library_base.module.FestivalAdBean;
import com.client.ytkorean.library_base.module.InterWebToken;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.client.ytkorean.library_base.module.login.LoginData;
import com.client.ytkorean.library_base.utils.AppConfigUtils;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.UserInfoUtils;
import com.umeng.message.PushAgent;
import com.ixtenex.client.R;
import com.ixtenex.client.ui.login.LoginActivity;
import com.ixtenex.client.utils.OneLoginUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OneLoginActivity extends BaseActivity implements OneLoginConstract.View {
    /**
     * Created once in initView; the SDK listener callbacks, onLoginError and onUserDetailLoaded
     * dismiss it, so initView must have run before any of those arrive.
     */
    public LoadingDialog loginDialog;
    public OneLoginUtils oneLoginUtils;
    /**
     * True until the first onResume runs, so the resume that follows creation never closes the
     * screen.
     */
    public boolean firstResume = true;
    /**
     * Set only when the SDK reports a successful login; once true, onResume stops finishing the
     * activity.
     */
    public boolean tokenFetched = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_one_login;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // The null checks keep a repeated initView from replacing the dialog or the listener, but
        // initSdk and requestToken below still run again on each call.
        if (loginDialog == null) {
            loginDialog = createLoadingDialog();
        }
        if (oneLoginUtils == null) {
            oneLoginUtils = new OneLoginUtils(this, new OneLoginUtils.OneLoginListener() {
                @Override
                public void onPreGetTokenFinished() {
                    Log.i(TAG, "onPreGetTokenFinish: 111");
                    // Only the dialog is closed here; the flow continues through the later
                    // listener callbacks.
                    loginDialog.dismiss();
                }

                @Override
                public void onPreGetTokenFailed() {
                    Log.i(TAG, "onPreGetTokenFinish: 222");
                    loginDialog.dismiss();
                    returnToLogin();
                }

                @Override
                public void onLoginSuccess(String accessToken, String openId, String bindUrl) {
                    Log.i(TAG, "onPreGetTokenFinish: 333");
                    // Set before the auth page is dismissed, so any later onResume leaves the
                    // activity open while the login request is in flight.
                    tokenFetched = true;
                    oneLoginUtils.dismissAuth();
                    ((OneLoginPresenter) mPresenter).login(accessToken, openId, bindUrl);
                }

                @Override
                public void onLoginFailed() {
                    Log.i(TAG, "onPreGetTokenFinish: 444");
                    loginDialog.dismiss();
                    returnToLogin();
                }

                @Override
                public void onOtherLogin() {
                    returnToLogin();
                }

                @Override
                public void onCancelled() {
                    returnToLogin();
                }
            });
        }
        // initSdk runs before requestToken, and the listener above receives every outcome.
        oneLoginUtils.initSdk();
        oneLoginUtils.requestToken();
    }

    @Override
    public void onAppConfigLoaded(AppConfig appConfig) {
        if (appConfig != null && appConfig.getData() != null) {
            // The whole config is persisted first; the lines below copy selected values into
            // Constants.AppConfig, each guarded against a missing section.
            AppConfigUtils.saveAppConfig(appConfig);
            if (appConfig.getData().getDownload() != null) {
                Constants.AppConfig.downloadIconUrl = appConfig.getData().getDownload().getTestOverIconUrl();
                SharedPreferenceUtil.put(this, "APPCONFIG_DOWNLOAD_ICON", Constants.AppConfig.downloadIconUrl);
            }
            if (appConfig.getData().getUserExtend() != null) {
                // onUserDetailLoaded reads isGet, and both requests start together in
                // onTokenLoaded, so the value seen there depends on whether this reply arrived
                // first.
                Constants.AppConfig.isGet = Integer.parseInt(appConfig.getData().getUserExtend().getIsGet());
            }
            if (appConfig.getData().getWxSwitch() != null) {
                Constants.AppConfig.wxSwitch = appConfig.getData().getWxSwitch().getWx();
            }
            //窗口提示弹框
            Map<String, AppConfig.DataBean.AllWindowData> allWindow = appConfig.getData().getAllWindow();
            if (allWindow != null && allWindow.size() > 0) {
                // The window map is kept as a JSON string both in memory and in preferences, and
                // only when it has at least one entry.
                Constants.AppConfig.allWindowJson = GsonUtil.toJson(allWindow);
                SharedPreferenceUtil.put(this, "APPCONFIG_ALLWINDOW", Constants.AppConfig.allWindowJson);

                AppConfig.DataBean.AllWindowData type7 = AppConfigUtils.getAllWindowByType("winType7");
                if (type7 != null) {
                    String winWeixin = type7.getWinWeixin();
                }
                if (type7 != null) {
                    String miniprogramPath = type7.getMiniprogramPath();
                }
            }
        }
    }

    @Override
    public void onFestivalAdLoaded(FestivalAdBean festivalAdBean) {
        // Only jumpUrl is stored from this reply; a missing data section leaves it unchanged.
        if (festivalAdBean.getData() == null) {
            return;
        }
        String prizeImage = festivalAdBean.getData().getPrizeImage();
        Constants.FestivalAD.jumpUrl = festivalAdBean.getData().getJumpUrl();
        String extendString = festivalAdBean.getData().getExtendString();
        Constants.FestivalAD.jumpUrl = festivalAdBean.getData().getJumpUrl();
        String s = festivalAdBean.getData().getMiniprogramPath();
        int prizeOpen = festivalAdBean.getData().getPrizeOpen();
        String button = festivalAdBean.getData().getButton();
    }

    @Override
    public void onInterWebTokenLoaded(InterWebToken interWebToken) {
        // A non-success reply never reaches here, because the presenter routes it to onLoginError.
        DataPreferences.getInstance().setCourseSchoolToken(interWebToken.getData().getToken());
    }

    /**
     * Failures of the app-config and festival-ad loads arrive here and are ignored, so the login
     * continues.
     */
    @Override
    public void onRequestFailed(String msg) {

    }

    @Override
    public void onTokenLoaded(LoginData tokenBean) {
        // The chained assignment sets the static BaseApplication.token and the local copy, and the
        // token is written to preferences before the four follow-up requests are issued.
        String token = BaseApplication.token = tokenBean.getData().getToken();
        BaseApplication.getInstance().onTokenChanged();
        SharedPreferenceUtil.put(BaseApplication.getInstance(), "token", token);
        ((OneLoginPresenter) mPresenter).loadAppConfig();
        ((OneLoginPresenter) mPresenter).loadUserDetail();
        ((OneLoginPresenter) mPresenter).loadLoginToken();
        ((OneLoginPresenter) mPresenter).loadFestivalAd();
    }

    @Override
    public OneLoginPresenter createPresenter() {
        return new OneLoginPresenter(this);
    }

    /**
     * Errors from the web token and user detail loads end here, so either one closes the screen.
     */
    @Override
    public void onLoginError(String msg) {
        loginDialog.dismiss();
        showToast(msg);
        finish();
    }

    /**
     * Reached when the login request itself fails; unlike onLoginError, it finishes without
     * dismissing the loading dialog.
     */
    @Override
    public void onLoginFailed(String msg) {
        showToast(msg);
        finish();
    }

    @Override
    public void onUserDetailLoaded(UserDetailBean userDetailBean) {
        UserInfoUtils.saveUserInfos(this, userDetailBean.getData(), userDetailBean.getData().getNickName(), userDetailBean.getData().getIcon(), userDetailBean.getData().getUid(), userDetailBean.getData().getSex());
        PushAgent mPushAgent = PushAgent.getInstance(OneLoginActivity.this);
        // The push alias joins a fixed prefix with Constants.User.userId, read after saveUserInfos
        // has run; the result callback is empty.
        mPushAgent.addAlias("userid_japan_" + Constants.User.userId, "WEIXIN", (isSuccess, message) -> {
        });

        loginDialog.dismiss();
        EventBus.getDefault().post(new LoginSuccessEvent(userDetailBean));
        // The account counts as new when createTime, in epoch milliseconds, is at most 60 000 ms
        // old: for createTime 1,000,000 and now 1,050,000, 1,050,000 <= 1,060,000, so this branch
        // runs. A new user with isGet 0 opens the welfare route, and every other case posts
        // getWindowEvent.
        if (System.currentTimeMillis() <= userDetailBean.getData().getCreateTime() + 60 * 1000L) {
            if (Constants.AppConfig.isGet == 0) {
                ARouter.getInstance()
                        .build("/Welfare/Welfare")
                        .navigation();
            } else {
                EventBus.getDefault().post(new getWindowEvent());
            }
        } else {
            EventBus.getDefault().post(new getWindowEvent());
        }
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // For example, the first resume only clears firstResume; a second resume with tokenFetched
        // still false finishes the screen.
        if (!tokenFetched && !firstResume) {
            finish();
        }
        firstResume = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Closes the SDK auth page before opening LoginActivity and finishing this screen.
     */
    private void returnToLogin() {
        oneLoginUtils.dismissAuth();
        openActivityAndFinish(LoginActivity.class);
    }
}
