/*
 * Drives the bind-phone screen. The user picks an area code from a popup list, requests an SMS
 * code and submits the number with that code, and the screen reacts to the presenter's callbacks.
 * initView loads the area list through the presenter, and onViewClicked, reached from the view
 * binding, turns taps into presenter requests. A successful bind either just closes the screen or,
 * when the returned token is new, saves it and loads user details, after which onUserInfoLoaded
 * stores the profile, posts events and closes. bindDialog is shown before a bind request and
 * dismissed by the error and user-info callbacks.
 */
package com.ixtenex.client.ui.login.bindphone;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.LoginSuccessEvent;
import com.client.ytkorean.library_base.event.getWindowEvent;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.client.ytkorean.library_base.module.login.AreaNumData;
import com.client.ytkorean.library_base.module.login.LoginData;
import com.client.ytkorean.library_base.module.netbody.GetVerifyCodeBody;
import com.client.ytkorean.library_base.utils.MyCountDownTimer;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.UserInfoUtils;
import com.umeng.message.PushAgent;
import com.ixtenex.client.R;
import com.ixtenex.client.common.MyApplication;
import com.ixtenex.client.module.login.BindPhoneEntity;
import com.ixtenex.client.module.login.BindPhoneNewEntity;
import com.ixtenex.client.ui.login.LoginNumAreaRvAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BindPhoneActivity extends BaseActivity<BindPhonePresenter>implements BindPhoneConstract.View {

  public TextView tvTitle;
  public TextView tvIphoneConnectMid;
  public TextView numArea;
  public EditText etAccount;
  public TextView tvGetVerifyCode;
  public EditText etVerifyCode;
  public TextView btnLogin;
  public LinearLayout llAreaNum;
  /**
   * Created on the first successful code request and set back to null when it finishes, so each
   * new countdown gets a fresh timer.
   */
  public MyCountDownTimer countDownTimer;

  /**
   * Filled by showAreaList and handed to the popup adapter; it stays empty until the presenter's
   * area request succeeds.
   */
  public List<AreaNumData.DataBean> areaList = new ArrayList<>();

  /**
   * Numeric area code sent with each code request and with the bind request that carries a code
   * extra. It defaults to 86 and is replaced by the popup selection.
   */
  public int areaCode = 86;

  public LoadingDialog bindDialog;
  /**
   * Value of the "code" intent extra. When it is null or empty, the bind request omits it and goes
   * through bindPhoneNew instead of bindPhone.
   */
  public String code;

  /**
   * true restores the label and the black colour and enables the button; false only disables it,
   * leaving the text for onTick to set.
   */
  public final void setGetCodeState(boolean state) {
    if (state) {
      tvGetVerifyCode.setText("获取验证码");
      tvGetVerifyCode.setTextColor(Color.parseColor("#000000"));
      tvGetVerifyCode.setEnabled(true);
    } else {
      tvGetVerifyCode.setEnabled(false);
    }
  }

  @Override
  public void initData() {
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      code = bundle.getString("code");
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_bind_phone;
  }

  @Override
  public void initView() {
    // Created here because bind requests in onViewClicked show this dialog and the error callbacks
    // dismiss it.
    bindDialog = createLoadingDialog();
    etAccount.requestFocus();
    presenter.loadAreaNumbers();
  }

  public final void cancelTimer(){
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
  }

  @Override
  public void showBindError(String msg) {
    bindDialog.dismiss();
    showToast(msg);
  }

  @Override
  public void onVerifyCodeSent(BaseData msg) {
    // The button stays disabled for the whole countdown, so a second request cannot start while
    // the timer runs.
    setGetCodeState(false);
    if (countDownTimer == null) {
      countDownTimer = new MyCountDownTimer(60000, 1000) {

        @SuppressLint("DefaultLocale")
        @Override
        public void onTick(long l) {
          // Shows the remaining whole seconds. With 60000 ms in total and 1000 ms ticks, a tick
          // with 59999 ms left prints 59.
          tvGetVerifyCode.setText(String.format("再次发送(%d)", l / 1000));
          tvGetVerifyCode.setTextColor(Color.parseColor("#b3b3b3"));
        }

        @Override
        public void onFinish() {
          setGetCodeState(true);
          // Nulling the field after cancel makes the next successful request build a new timer
          // instead of restarting this one.
          cancelTimer();
          countDownTimer = null;
        }
      };
    }
    countDownTimer.start();
    showToast("发送成功");
  }

  @Override
  public void onBindPhoneSuccess(LoginData msg) {
    if (msg != null && msg.getData() != null) {
      // If the stored token already contains the returned one, the account is unchanged and the
      // screen just closes. Otherwise the new token is stored, persisted and announced before user
      // details are fetched.
      if (!TextUtils.isEmpty(BaseApplication.token) && BaseApplication.token.contains(msg.getData().getToken())){
        showToast("绑定成功");
        finish();
      }else {
        BaseApplication.token = msg.getData().getToken();
        SharedPreferenceUtil.put(MyApplication.getInstance(), "token", BaseApplication.token);
        MyApplication.getInstance().onTokenChanged();
        presenter.loadUserDetail();
      }
    }
  }

  @Override
  public void showVerifyCodeError(String msg) {
    showToast(msg);
  }

  @Override
  public void onDestroy() {
    // Cancelling here stops ticks from touching the button text after the activity is gone.
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
    super.onDestroy();
  }

  public void onViewClicked(View view) {
    String number = etAccount.getText().toString().trim();
    String verifyCode = etVerifyCode.getText().toString().trim();

    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.ll_area_num:
        PopupWindow popupWindow = new PopupWindow(this);
        //设置布局大小
        popupWindow.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        //加载布局
        View popView = View.inflate(this, R.layout.layout_popupwindow_login_area, null);
        //设置布局
        popupWindow.setContentView(popView);
        //设置背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(false);
        //获取焦点
        popupWindow.setFocusable(true);
        //设置显示在某个控件底部
        popupWindow.showAsDropDown(numArea);
        popupHandel(popView, popupWindow);

        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides any soft keyboard tied to this window so it does not cover the dropdown.
        inputMethodManager.hideSoftInputFromWindow(numArea.getWindowToken(), 0);


        break;
      case R.id.tv_get_verify_code:
        if (!TextUtils.isEmpty(number)) {
          // areaCode is sent as text, so 86 becomes "86".
          GetVerifyCodeBody body = new GetVerifyCodeBody(number, areaCode + "");
          presenter.requestVerifyCode(body);
        } else {
          showToast("请输入手机号");
        }

        break;
      case R.id.btn_login:
        if (TextUtils.isEmpty(number)) {
          showToast("请输入手机号");
        } else if (TextUtils.isEmpty(verifyCode)) {
          showToast("请输入验证码");
        } else {
          bindDialog.show();
          // The code extra decides the request. Without it, only the verify code and the number
          // are sent; with it, the area code and the code extra are added.
          if (TextUtils.isEmpty(code)) {
            BindPhoneNewEntity bindPhoneEntity = new BindPhoneNewEntity(verifyCode, number);
            presenter.bindPhoneNew(bindPhoneEntity);
          }else {
            BindPhoneEntity bindPhoneEntity = new BindPhoneEntity(areaCode, verifyCode, number, code);
            presenter.bindPhone(bindPhoneEntity);
          }
        }
        break;
      default:
        break;
    }
  }

  private void popupHandel(View popView, PopupWindow popupWindow) {
    RecyclerView mRecyclerView = popView.findViewById(R.id.mRecyclerView);

    mRecyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
    LoginNumAreaRvAdapter loginNumAreaRvAdapter = new LoginNumAreaRvAdapter(areaList);
    mRecyclerView.setAdapter(loginNumAreaRvAdapter);

    loginNumAreaRvAdapter.setOnItemChildClickListener((adapter, view, position) -> {
      // Selecting an item updates areaCode for later requests and shows it with a plus sign, so 86
      // shows as "+86".
      areaCode = loginNumAreaRvAdapter.getData().get(position).getPhonecode();
      numArea.setText(String.format("+%s", areaCode));
      popupWindow.dismiss();
    });
  }

  @Override
  public BindPhonePresenter createPresenter() {
    return new BindPhonePresenter(this);
  }

  @Override
  public void onUserInfoLoaded(UserDetailBean mLoginDatas) {
    // Saves the profile fields through UserInfoUtils and then registers a push alias built from
    // Constants.User.userId. The result of the alias call is ignored.
    UserInfoUtils.saveUserInfos(BindPhoneActivity.this, mLoginDatas.getData(), mLoginDatas.getData().getNickName(), mLoginDatas.getData().getIcon(), mLoginDatas.getData().getUid(), mLoginDatas.getData().getSex());
    //授权推送
    PushAgent mPushAgent = PushAgent.getInstance(this);
    mPushAgent.setAlias("userid_japan_" + Constants.User.userId, "WEIXIN", (isSuccess, message) -> {
    });
    bindDialog.dismiss();
    //发送用户信息改变消息
    EventBus.getDefault().post(new LoginSuccessEvent(mLoginDatas));
    // Accounts created more than 60000 ms (60 s) before now get the window event. Newer ones open
    // the welfare page when isGet is 0.
    if (System.currentTimeMillis() > mLoginDatas.getData().getCreateTime() + 60000) {
      EventBus.getDefault().post(new getWindowEvent());
    } else {
      if (Constants.AppConfig.isGet == 0) {
        ARouter.getInstance().build("/Welfare/Welfare").navigation();
      } else {
        EventBus.getDefault().post(new getWindowEvent());
      }
    }
    // Closes the screen in every branch, including after starting the welfare route.
    finish();
  }

  @Override
  public void showAreaList(List<AreaNumData.DataBean> mLoginDatas) {
    // Clearing first means a repeated load replaces the list instead of appending to it.
    areaList.clear();
    areaList.addAll(mLoginDatas);
  }

  @Override
  public void onError(String msg) {
    showToast(msg);
    // Also ends the loading dialog shown for a bind, since user-detail failures reach here.
    bindDialog.dismiss();
  }
}
