/*
 * Shows the user's profile and routes each edit to the presenter. On every resume, and after each
 * successful change, refreshUserInfo reloads the data, and showUserInfo redraws the icon,
 * nickname, phone and sex. Avatar and sex edits arrive as EventBus events from popups opened here.
 * Nickname editing opens EditNameActivity with the current name. Phone changes use a
 * SetPhoneDialog built on first use: area codes load when it is created, a code request starts a
 * 60-second countdown shown on the dialog's button, and confirming sends the area code, number and
 * code.
 */
package com.client.ytkorean.netschool.ui.my.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.EditUserIconEvent;
import com.client.ytkorean.library_base.event.EditUserSexEvent;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.utils.MyCountDownTimer;
import com.client.ytkorean.library_base.utils.ShowPopWinowUtil;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.NumAreaBean;
import com.client.ytkorean.netschool.module.my.UserInfoBean;
import com.client.ytkorean.netschool.module.netBody.MessageCodeDomainBody;
import com.client.ytkorean.netschool.ui.my.contract.NetSchoolUserInfoContract;
import com.client.ytkorean.netschool.ui.my.presenter.NetSchoolUserInfoPresenter;
import com.client.ytkorean.netschool.ui.my.view.SetPhoneDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NetSchoolUserInfoActivity extends BaseActivity<NetSchoolUserInfoPresenter>
        implements NetSchoolUserInfoContract.View, View.OnClickListener, SetPhoneDialog.OnSetPhoneDialogClickListener{
    public RoundedImageView usericon;
    public TextView username;
    public TextView tv_sex;
    public TextView tv_phone;
    /**
     * Built on the first phone-row click and kept until onDestroy, so area codes are requested
     * only once per screen.
     */
    public SetPhoneDialog phoneDialog;
    /**
     * Null whenever no countdown is active; onFinish clears it so the next code request builds a
     * new one.
     */
    public MyCountDownTimer countDownTimer;
    /**
     * The last loaded bean; while it is null, the bundle passed to EditNameActivity carries no
     * "username".
     */
    public UserInfoBean userInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_net_school_userinfo;
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_left).setOnClickListener(this);
        findViewById(R.id.edit_user_icon).setOnClickListener(this);
        findViewById(R.id.edit_user_name).setOnClickListener(this);
        findViewById(R.id.edit_user_sex).setOnClickListener(this);
        findViewById(R.id.edit_user_phone).setOnClickListener(this);

    }

    @Override
    public void initData() {


    }

    @Override
    public void showCodeSent() {
        // The button is disabled before the countdown starts, so no second code request can be
        // sent while it runs.
        setCodeButtonEnabled(false);
        if (countDownTimer == null) {
            // 60 * 1000 ms with 1000 ms ticks gives 60 label updates, then onFinish.
            countDownTimer = new UserInfoCountDownTimer(this, 60 * 1000, 1000);
        }
        countDownTimer.start();
        showToast(getString(R.string.user_info_get_code_success));

    }

    @Override
    public void showPhoneChanged() {
        refreshUserInfo();
        showToast(getString(R.string.user_info_edit_phone_success));

    }

    /**
     * Every save result triggers a reload, whatever the flag.
     */
    @Override
    public void showUserSaveResult(BaseData response, int flag) {

        refreshUserInfo();
    }

    @Override
    public void showUserTip(String hint) {
        showToast(hint);
    }

    @Override
    public void showUserHint(String  hint) {
        ToastUtil.showToastLong(currentActivity, hint);
    }

    @Override
    public void showUserNotice(String hint) {
        ToastUtil.showToastLong(currentActivity.getActivity(), hint);
    }

    @Override
    public void showUserInfoError(String hint) {
        ToastUtil.showToastLong(this, hint);
    }

    @Override
    public void showUserInfo(UserInfoBean bean) {
        userInfo = bean;
        // A bean without data leaves all views as they were, although userInfo is still replaced.
        if (bean.getData() != null) {
            if (!TextUtils.isEmpty(bean.getData().getIcon())) {
                ImageLoader.getInstance().loadCircleImage(usericon, bean.getData().getIcon());

            } else {
                usericon.setImageResource(com.client.ytkorean.library_base.R.drawable.default_hejinei);
            }
            if (!TextUtils.isEmpty(bean.getData().getNickName())) {
                username.setText(bean.getData().getNickName());
            } else {
                username.setText("");
            }
            if (!TextUtils.isEmpty(bean.getData().getPhone())) {
                tv_phone.setText(bean.getData().getPhone());
            } else {
                tv_phone.setText("");
            }
            // Writes the payment value into the shared static user constants on every load.
            Constants.User.payment = bean.getData().getPayment();
            // Sex code 1 shows the male label, 2 the female label, and any other value, such as 0,
            // the unknown label.
            if (bean.getData().getSex() == 1) {
                tv_sex.setText(getString(R.string.user_info_sex_male));
            } else if (bean.getData().getSex() == 2) {
                tv_sex.setText(getString(R.string.user_info_sex_female));
            } else {
                tv_sex.setText(getString(R.string.user_info_sex_un));
            }
        }
    }

    @Override
    public void showUserInfoFailure(String hint) {
        showToast(hint);
    }

    @Override
    public void showUserInfoUpdate(UserInfoBean bean) {
        refreshUserInfo();
    }

    @Override
    public void showUserInfoWarning(String hint) {
        refreshUserInfo();
        ToastUtil.showToastLong(currentActivity, hint);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from EditNameActivity resumes this screen, so the saved nickname appears
        // through this reload.
        refreshUserInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A visible dialog is dismissed before the reference is dropped, so its window does not
        // stay attached to the destroyed activity.
        if (phoneDialog != null) {
            if (phoneDialog.isShowing()) {
                phoneDialog.dismiss();
            }
            phoneDialog = null;
        }
        // Stops further ticks and onFinish once the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public NetSchoolUserInfoPresenter createPresenter() {
        return new NetSchoolUserInfoPresenter(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editIcon(EditUserIconEvent event) {
        // Runs on the main thread; the event's path is wrapped in a File and passed to the
        // presenter for upload.
        presenter.uploadAvatar(new File(event.getPath()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editSex(EditUserSexEvent event){
        presenter.updateSex(event.getSex());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_left) {
            finish();
        } else if (v.getId() == R.id.edit_user_icon) {
            ShowPopWinowUtil.showTakePhoto(this);
        } else if (v.getId() == R.id.edit_user_name) {
            Bundle bundle = new Bundle();
            if (userInfo != null && userInfo.getData() != null) {
                bundle.putString("username", userInfo.getData().getNickName());
            }
            startActivity(EditNameActivity.class, bundle);
        } else if (v.getId() == R.id.edit_user_sex) {
            ShowPopWinowUtil.showEditSexDialog(this);
        } else if (v.getId() == R.id.edit_user_phone) {
            // The first click builds the dialog, registers this activity as its listener and
            // requests the area codes; later clicks only show it again.
            if (phoneDialog == null) {
                phoneDialog = new SetPhoneDialog(this);
                phoneDialog.setListener(this);
                presenter.loadNumArea();
            }
            phoneDialog.show();
        }
    }

    @Override
    public void showAreaCodes(NumAreaBean bean) {
        // Area codes that arrive before the dialog exists are dropped.
        if (phoneDialog != null) {
            phoneDialog.setNumAreaList(bean.getData());
        }
    }

    /**
     * Enabling restores the label and white text; disabling only recolors and disables the button,
     * leaving the label to the timer's onTick.
     */
    public final void setCodeButtonEnabled(boolean enable) {
        if (phoneDialog == null) {
            return;
        }
        if (enable) {
            phoneDialog.getBtGetCode().setText(getString(R.string.user_info_set_code_bt));
            phoneDialog.getBtGetCode().setTextColor(Color.parseColor("#ffffff"));
            phoneDialog.getBtGetCode().setEnabled(true);
        } else {
            phoneDialog.getBtGetCode().setTextColor(Color.parseColor("#3947FF"));
            phoneDialog.getBtGetCode().setEnabled(false);
        }
    }

    public final void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public void refreshUserInfo() {
        presenter.loadUserInfo();
    }


    @Override
    public void onGetCode(String phoneNum, String areaCode) {
        presenter.sendMessageCode(new MessageCodeDomainBody(areaCode, phoneNum));
    }

    @Override
    public void onConfirm(String phoneNum, String areaCode, String code) {
        // Integer.parseInt throws NumberFormatException for an area code that is not all digits,
        // such as one with a leading plus sign.
        presenter.updateUserInfo(Integer.parseInt(areaCode), phoneNum, code);
    }

    /**
     * Keeps its own reference to the activity and drives the dialog's code button on each tick and
     * at the end.
     */
    private class UserInfoCountDownTimer extends MyCountDownTimer {
        private final NetSchoolUserInfoActivity activity;

        public UserInfoCountDownTimer(NetSchoolUserInfoActivity activity, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.activity = activity;
        }

        @SuppressLint("DefaultLocale")
        @Override
        public void onTick(long millisUntilFinished) {
            if (activity.phoneDialog == null) {
                return;
            }
            // Seconds left come from integer division, so 45999 ms shows as 45.
            activity.phoneDialog.getBtGetCode().setText(activity.getString(R.string.user_info_get_code_bt_tx, millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // Re-enables the button and nulls the field, so the next showCodeSent builds a fresh
            // timer.
            activity.setCodeButtonEnabled(true);
            activity.cancelCountDown();
            activity.countDownTimer = null;
        }
    }

}
