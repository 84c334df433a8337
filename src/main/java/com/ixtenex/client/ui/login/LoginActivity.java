/*
 * Runs the login screen: sign-in with a phone number plus an SMS code, or with WeChat
 * authorization, both gated on a privacy checkbox whose state persists in SharedPreferences.
 * onViewClicked turns clicks into LoginPresenter calls, the presenter answers through the
 * LoginConstract.View methods, and EventBus subscribers receive the WeChat result, area-code
 * changes and login success. A successful phone login or binding goes to saveLoginToken, which
 * stores the token and starts four loads. showUserDetail then saves the user, posts
 * LoginSuccessEvent, routes a new account and closes the screen. initView creates loginDialog, so
 * it must run before any click or reply touches the dialog.
 */
package com.ixtenex.client.ui.login;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.tu.loadingdialog.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.ChangePhoneAreaEvent;
import com.client.ytkorean.library_base.event.LoginSuccessEvent;
import com.client.ytkorean.library_base.event.WxLoginEvent;
import com.client.ytkorean.library_base.event.getWindowEvent;
import com.client.ytkorean.library_base.module.AppConfig;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.FestivalAdBean;
import com.client.ytkorean.library_base.module.InterWebToken;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.client.ytkorean.library_base.module.login.AreaNumData;
import com.client.ytkorean.library_base.module.login.LoginData;
import com.client.ytkorean.library_base.module.netbody.GetVerifyCodeBody;
import com.client.ytkorean.library_base.module.netbody.LoginByPhoneBody;
import com.client.ytkorean.library_base.utils.AppConfigUtils;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.MajiaUtils;
import com.client.ytkorean.library_base.utils.MyCountDownTimer;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.UserInfoUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.message.PushAgent;
import com.ixtenex.client.R;
import com.ixtenex.client.common.MyApplication;
import com.ixtenex.client.ui.login.bindphone.BindPhoneActivity;
import com.ixtenex.client.ui.web.WebViewActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.StringUtils2;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginConstract.View {

    @BindView(R.id.tv_privacy)
    public TextView tvPrivacy;
    @BindView(R.id.tv_privacy2)
    public TextView tvPrivacy2;
    @BindView(R.id.tv_strict_privacy)
    public TextView tvStrictPrivacy;
    @BindView(R.id.et_account)
    public EditText etAccount;
    @BindView(R.id.num_area)
    public TextView numArea;
    @BindView(R.id.ll_area_num)
    public LinearLayout llAreaNum;
    @BindView(R.id.tv_iphone_connect_mid)
    public TextView tvIphoneConnectMid;
    @BindView(R.id.et_verify_code)
    public EditText etVerifyCode;
    @BindView(R.id.tv_get_verify_code)
    public TextView tvGetVerifyCode;
    @BindView(R.id.btn_login)
    public TextView btnLogin;
    @BindView(R.id.iv_check_privacy)
    public ImageView ivCheckPrivacy;
    @BindView(R.id.tv_back)
    public TextView tvBack;
    @BindView(R.id.iv_back)
    public View ivBack;
    @BindView(R.id.ll_wechat_login)
    public LinearLayout llWechatLogin;
    @BindView(R.id.ll_simple_privacy)
    public LinearLayout llSimplePrivacy;
    @BindView(R.id.ll_strict_privacy)
    public LinearLayout llStrictPrivacy;
    public Switch debugSwitch;
    /**
     * Mirrors the privacy checkbox; phone login and WeChat authorization refuse to start while it
     * is false. initView restores it from the USERPERMISS_VERSION preference.
     */
    public boolean isChecked = false;
    /**
     * Created on the first successful code send and set back to null by
     * VerifyCodeCountDownTimer.onFinish, so each countdown after a completed one gets a new timer.
     */
    public MyCountDownTimer countDownTimer;
    /**
     * Filled by showAreaList; the area popup builds its adapter over this same list, so a popup
     * opened before the list arrives has nothing to pick.
     */
    public List<AreaNumData.DataBean> areaNumList = new ArrayList<>();
    /**
     * Country calling code sent with both the login body and the verify-code request; it starts at
     * 86 and is replaced from the popup or a ChangePhoneAreaEvent.
     */
    public int areaCode = 86;
    /**
     * Created in initView; shown while a phone or WeChat login is in flight and dismissed by the
     * error, message, user-detail and not-bound callbacks.
     */
    public LoadingDialog loginDialog;

    @OnClick({
            R.id.btn_login,
            R.id.iv_check_privacy,
            R.id.ll_area_num,
            R.id.tv_get_verify_code,
            R.id.tv_privacy, R.id.tv_privacy2, R.id.tv_strict_privacy,
            R.id.iv_back,
            R.id.ll_wechat_login
            ,R.id.tv_back
    })
    public void onViewClicked(final View v) {
        // Both inputs are read and trimmed on every click, though only the login and verify-code
        // cases use them; because of the trim, a field holding only spaces counts as empty.
        String phoneNum = etAccount.getText().toString().trim();
        String verifyCode = etVerifyCode.getText().toString().trim();
        switch (v.getId()) {
            case R.id.btn_login:
                if (TextUtils.isEmpty(phoneNum)) {
                    showToast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(verifyCode)) {
                    showToast("请输入验证码");
                    return;
                }
                // Consent is checked last, so an empty phone number or code is reported first even
                // when the box is unticked.
                if (!isChecked) {
                    showToast("请先同意" + getString(R.string.app_name) + "APP用户隐私政策");
                    return;
                }
                // The dialog goes up before the request is sent; the reply callbacks take it down.
                loginDialog.show();
                presenter.loginByPhone(new LoginByPhoneBody(verifyCode, phoneNum, areaCode));
                break;
            case R.id.iv_check_privacy:
                if (isChecked) {
                    isChecked = false;
                    // The choice is persisted so that initView restores the same checkbox state
                    // next time.
                    SharedPreferenceUtil.put(getActivity(), "USERPERMISS_VERSION", false);
                    ivCheckPrivacy.setImageResource(R.drawable.kuang_191213);
                } else {
                    isChecked = true;
                    SharedPreferenceUtil.put(getActivity(), "USERPERMISS_VERSION", true);
                    ivCheckPrivacy.setImageResource(R.drawable.kuang2_191213);
                }
                break;
            case R.id.ll_area_num:
                // A new popup is built on every tap; it is focusable, so it takes touch and key
                // input while open, and it drops down under the area label.
                final PopupWindow popupWindow = new PopupWindow(this);
                popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                @SuppressLint("InflateParams")
                View view = View.inflate(this, R.layout.layout_popupwindow_login_area, null);
                popupWindow.setContentView(view);
                popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.WHITE));
                popupWindow.setOutsideTouchable(false);
                popupWindow.setFocusable(true);
                popupWindow.showAsDropDown(numArea);
                RecyclerView mRecyclerView = view.findViewById(R.id.mRecyclerView);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                final LoginNumAreaRvAdapter adapter = new LoginNumAreaRvAdapter(areaNumList);
                mRecyclerView.setAdapter(adapter);
                // The position indexes the adapter's data, which is areaNumList; picking an entry
                // with code 82 stores 82 and shows "+82" before closing the popup.
                adapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (clickedAdapter, clickedView, position) -> {
                    areaCode = adapter.getData().get(position).getPhonecode();
                    numArea.setText(String.format("+%s", areaCode));
                    popupWindow.dismiss();
                });
                //隐藏软键盘
                InputMethodManager keyboard = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                keyboard.hideSoftInputFromWindow(numArea.getWindowToken(), 0);
                break;
            case R.id.tv_get_verify_code:
                if (!TextUtils.isEmpty(phoneNum)) {
                    // The area code is sent as text, so 86 becomes "86".
                    presenter.sendVerifyCode(new GetVerifyCodeBody(phoneNum, areaCode + ""));
                } else {
                    showToast("请输入手机号");
                }

                break;
            // Both privacy labels open the same privacy page; only the strict row is visible,
            // because initView hides the simple row.
            case R.id.tv_strict_privacy:
            case R.id.tv_privacy:
                String url = "https://docs.example/agreement/privacy-agreement.html";
                String privacyTitle = getString(R.string.app_name) + "隐私政策";
                WebViewActivity.startWebView(this, url, privacyTitle, true, false, "", "");
                break;
            case R.id.tv_privacy2:
                String agreementUrl = "https://docs.example/agreement/user-agreement.html";
                String agreementTitle = getString(R.string.app_name) + "用户协议";
                WebViewActivity.startWebView(this, agreementUrl, agreementTitle, true, false, "", "");
                break;
            case R.id.iv_back:
            case R.id.tv_back:
                finish();
                break;
            case R.id.ll_wechat_login:
                // WeChat authorization needs the same consent as phone login.
                if (!isChecked) {
                    showToast("请先同意" + getString(R.string.app_name) + "APP用户隐私政策");
                    return;
                }
                // Nothing comes back here; when a WxLoginEvent is posted, wxLoginEvent handles its
                // authorization code.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                BaseApplication.wxApi.sendReq(req);
                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {
        StatusBarUtil.setMode(this, true, getResources().getColor(R.color.bg_gray));

        loginDialog = createLoadingDialog();
        tvBack.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvBack.getPaint().setAntiAlias(true);
        if (MajiaUtils.isMajiabao()) {
            llWechatLogin.setVisibility(View.INVISIBLE);
        }
        // wxSwitch 1 shows the WeChat row and any other value removes it from the layout. The
        // value used is the one stored before this screen opened, because loadAppConfig is only
        // called at the end of initView.
        if (Constants.AppConfig.wxSwitch == 1) {
            llWechatLogin.setVisibility(View.VISIBLE);
        } else {
            llWechatLogin.setVisibility(View.GONE);
        }

        etAccount.requestFocus();
        // The local variable shadows the field. It holds the persisted consent, false when nothing
        // was saved, and is copied into the field along with the matching checkbox image.
        boolean isChecked = (boolean) SharedPreferenceUtil.get(getActivity(), "USERPERMISS_VERSION", false);
        if (isChecked) {
            ivCheckPrivacy.setImageResource(R.drawable.kuang2_191213);
            this.isChecked = true;
        } else {
            ivCheckPrivacy.setImageResource(R.drawable.kuang_191213);
            this.isChecked = false;
        }
        // Each label is wrapped in u tags so that Html.fromHtml renders it underlined.
        tvPrivacy.setText(Html.fromHtml(StringUtils2.newBuilder("<u>").append(getString(R.string.app_name)).append("APP隐私政策</u>")
                .toString()));
        tvPrivacy2.setText(Html.fromHtml(StringUtils2.newBuilder("<u>").append(getString(R.string.app_name)).append("用户协议</u>")
                .toString()));
        tvStrictPrivacy.setText(Html.fromHtml(StringUtils2.newBuilder("<u>").append(getString(R.string.app_name)).append("APP隐私政策</u>")
                .toString()));
        MajiaUtils.shareBtnEnable(llWechatLogin);

        // Only the strict privacy row is shown on this screen.
        llSimplePrivacy.setVisibility(View.GONE);
        llStrictPrivacy.setVisibility(View.VISIBLE);
        // The area list and the app config are requested once for each initView.
        presenter.loadAreaList();
        presenter.loadAppConfig();

    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void showUserDetail(UserDetailBean userDetail) {
        UserInfoUtils.saveUserInfos(this, userDetail.getData(), userDetail.getData().getNickName(),
                userDetail.getData().getIcon(), userDetail.getData().getUid(), userDetail.getData().getSex());
        // Registers a push alias built from the stored user id; the callback ignores the result.
        PushAgent.getInstance(this).addAlias("userid_japan_" + Constants.User.userId, "WEIXIN", (isSuccess, message) -> {

        });
        loginDialog.dismiss();
        EventBus.getDefault().post(new LoginSuccessEvent(userDetail));
        // An account created within the last minute counts as new. With createTime 1,000,000 ms, a
        // current time of 1,050,000 is within 1,060,000 and takes the new-user branch, while
        // 1,070,000 does not.
        if (System.currentTimeMillis() <= userDetail.getData().getCreateTime() + 60 * 1000) {
            //新注册用户
            if (Constants.AppConfig.isGet == 0) {
                // With isGet == 0 a new user goes to the welfare route. Otherwise a new
                // user gets the same window event as an existing one.
                ARouter.getInstance().build("/Welfare/Welfare").navigation();
            } else {
                EventBus.getDefault().post(new getWindowEvent());
            }
        } else {
            EventBus.getDefault().post(new getWindowEvent());
        }
        // The screen closes in every branch once the events are posted.
        finish();
    }

    @Override
    public void showPhoneLoginError(String message) {
        showToast(message);
        loginDialog.dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxLoginEvent(WxLoginEvent event) {
        String code = event.loginCode;
        if (event.loginSuc) {
            loginDialog.show();
            presenter.loginWechat(code);
        } else {
            showToast("登录失败");
        }
    }

    @Override
    public void showWechatLoginError(String message) {
        showToast(message);
        loginDialog.dismiss();
    }

    @Override
    public void showConfigError(String message) {
    }

    @Override
    public void showVerifyCodeSent(BaseData verifyCode) {
        // The button is disabled first, and VerifyCodeCountDownTimer re-enables it after 60000 ms,
        // ticking every 1000 ms.
        setVerifyCodeEnabled(false);
        // Only one timer is kept; a timer still set from an earlier send is started again rather
        // than replaced.
        if (countDownTimer == null) {
            countDownTimer = new VerifyCodeCountDownTimer(this, 60000L, 1000L);
        }
        countDownTimer.start();
        showToast("发送成功");
    }

    @Override
    public void showVerifyCodeError(String message) {
        showToast(message);
    }

    /**
     * The code picked in PhoneAreaActivity replaces the current one, as a tap in the area popup does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changePhoneArea(ChangePhoneAreaEvent event) {
        areaCode = event.getPhonecode();
        numArea.setText(String.format("+%s", areaCode));
    }

    /**
     * Any LoginSuccessEvent delivered here closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccessEvent(LoginSuccessEvent event) {
        finish();
    }

    @Override
    public void onDestroy() {
        // Cancelling stops further ticks from writing into this activity's views after it is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();

    }

    /**
     * Disabling only blocks clicks and leaves the countdown text to the timer; enabling restores
     * the label and black text.
     */
    public final void setVerifyCodeEnabled(boolean isEnabled) {
        if (!isEnabled) {
            tvGetVerifyCode.setEnabled(false);
        } else {
            tvGetVerifyCode.setText("获取验证码");
            tvGetVerifyCode.setTextColor(Color.parseColor("#000000"));
            tvGetVerifyCode.setEnabled(true);
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
        loginDialog.dismiss();
    }

    @Override
    public void showAppConfig(AppConfig appConfig) {
        // A missing reply or data section leaves every stored setting unchanged.
        if (appConfig == null || appConfig.getData() == null) {
            return;
        }
        AppConfigUtils.saveAppConfig(appConfig);
        //1. 下载页面角标图标
        if (appConfig.getData().getDownload() != null) {
            // The download icon URL is kept in memory and under APPCONFIG_DOWNLOAD_ICON.
            Constants.AppConfig.downloadIconUrl = appConfig.getData().getDownload().getTestOverIconUrl();
            SharedPreferenceUtil.put(this, "APPCONFIG_DOWNLOAD_ICON", Constants.AppConfig.downloadIconUrl);
        }
        if (appConfig.getData().getUserExtend() != null) {
            // isGet decides where showUserDetail sends a new account. Integer.parseInt throws on a
            // non-numeric string, which ends this method before the WeChat switch and the window
            // settings are stored.
            Constants.AppConfig.isGet = Integer.parseInt(appConfig.getData().getUserExtend().getIsGet());
        }
        //3. 微信登录开关
        if (appConfig.getData().getWxSwitch() != null) {
            // Stored for the next initView; the WeChat row already shown on this screen keeps its
            // current visibility.
            Constants.AppConfig.wxSwitch = appConfig.getData().getWxSwitch().getWx();
        }
        Map<String, AppConfig.DataBean.AllWindowData> allWinodws = appConfig.getData().getAllWindow();
        if (allWinodws != null && allWinodws.size() > 0) {
            // Only when the map is non-empty, it is saved as JSON in memory and under
            // APPCONFIG_ALLWINDOW before the winType7 entry is looked up.
            Constants.AppConfig.allWindowJson = GsonUtil.toJson(allWinodws);
            SharedPreferenceUtil.put(this, "APPCONFIG_ALLWINDOW", Constants.AppConfig.allWindowJson);
            AppConfig.DataBean.AllWindowData winData = AppConfigUtils.getAllWindowByType("winType7");
            if (winData != null && winData.getWinWeixin() != null) {
            }
            if (winData != null && !TextUtils.isEmpty(winData.getMiniprogramPath())) {
            }
        }
    }

    @Override
    public void showZoomToken(InterWebToken interWebToken) {
        // Stores the token from the reply in DataPreferences as the course school token.
        DataPreferences.getInstance().setCourseSchoolToken(interWebToken.getData().getToken());
    }

    @Override
    public void showFestivalAd(FestivalAdBean festivalAdBean) {
        // Without data nothing is updated; otherwise the only value kept is the jump URL in
        // Constants.FestivalAD.
        if (festivalAdBean.getData() == null) {
            return;
        }

        festivalAdBean.getData().getPrizeImage();
        Constants.FestivalAD.jumpUrl = festivalAdBean.getData().getJumpUrl();

        festivalAdBean.getData().getExtendString();
        Constants.FestivalAD.jumpUrl = festivalAdBean.getData().getJumpUrl();
        festivalAdBean.getData().getMiniprogramPath();
        festivalAdBean.getData().getPrizeOpen();
        festivalAdBean.getData().getButton();
    }

    /**
     * The token is stored in memory and in preferences before onTokenChanged and the four loads
     * start.
     */
    public final void saveLoginToken(String token) {
        BaseApplication.token = token;
        SharedPreferenceUtil.put(BaseApplication.getContext(), "token", token);
        MyApplication.getInstance().onTokenChanged();
        presenter.loadAppConfig();
        presenter.loadUserDetail();
        presenter.loadZoomToken();
        presenter.loadFestivalAd();
    }

    @Override
    public void showLoginSuccess(LoginData loginData) {
        // Phone login and phone binding both end in saveLoginToken, with the token taken from the
        // reply.
        saveLoginToken(loginData.getData().getToken());
    }

    public final void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void showBindSuccess(LoginData loginData) {
        saveLoginToken(loginData.getData().getToken());
    }

    @Override
    public void showAccountNotBound(String code) {
        // The dialog is closed, then the code for the unbound account is passed to
        // BindPhoneActivity under the key "code".
        loginDialog.dismiss();
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        startActivityWithBundle(BindPhoneActivity.class, bundle);
    }

    @Override
    public void showAreaList(List<AreaNumData.DataBean> areaList) {
        // The contents are replaced in place, so the list object that the popup adapter wraps
        // stays the same.
        areaNumList.clear();
        areaNumList.addAll(areaList);
    }
}
