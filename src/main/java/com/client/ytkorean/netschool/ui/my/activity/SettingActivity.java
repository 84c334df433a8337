/*
 * Shows the app version and, on a logout tap, asks in a lazily built dialog before calling
 * presenter.logout. Of the NetSchoolMainContract.View callbacks, showLogout posts the exit event
 * and closes this screen and the main net school screen if it is open. Contract and lesson errors
 * become toasts, and the rest are empty. onDestroy dismisses and drops the dialog.
 */
package com.client.ytkorean.netschool.ui.my.activity;

import android.view.View;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.db.bean.CourseStudyRecord;
import com.client.ytkorean.library_base.event.ExitLoginEvent;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.client.ytkorean.library_base.widgets.ItemLayout;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.JudgeUserContractsBean;
import com.client.ytkorean.netschool.module.my.LessonPlayBean;
import com.client.ytkorean.netschool.ui.main.NetSchoolMainActivity;
import com.client.ytkorean.netschool.ui.main.NetSchoolMainContract;
import com.client.ytkorean.netschool.ui.main.NetSchoolMainPresenter;
import com.client.ytkorean.netschool.widget.dialog.DialogCurrency;

import org.greenrobot.eventbus.EventBus;

/**
 * The net school's settings, opened from my courses: the app's version and logging out. A logout
 * confirmed in the dialog goes to the server (NetSchoolMainPresenter.logout); once it succeeds the
 * Me tab is told to forget the login (ExitLoginEvent), as the app's own logout does, and the net
 * school closes.
 */
public class SettingActivity extends BaseActivity<NetSchoolMainPresenter> implements NetSchoolMainContract.View, View.OnClickListener {
    /**
     * Found with findViewById in initView rather than through a generated binding.
     */
    public ItemLayout il_version;
    /**
     * Created on the first logout tap and reused after that; onDestroy nulls it.
     */
    public DialogCurrency logoutDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_net_school_setting;
    }

    @Override
    public NetSchoolMainPresenter createPresenter() {
        return new NetSchoolMainPresenter(this);
    }

    @Override
    public void initView() {
        il_version = findViewById(R.id.il_version);
        // The version is shown with a leading v.
        il_version.setContent("v" + AppUtils.getVersion());
        findViewById(R.id.iv_left).setOnClickListener(this);
        findViewById(R.id.tv_logout).setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow and the logout text get this listener, so no other id reaches here.
        if (v.getId() == R.id.iv_left) {
            finish();
        } else if (v.getId() == R.id.tv_logout) {
            // Building the dialog once keeps repeated taps from stacking new dialogs.
            if (logoutDialog == null) {
                logoutDialog = new DialogCurrency.Builder(currentActivity)
                        .setContent(getString(R.string.setting_logout_tip))
                        .setOnBtClickListener(new DialogCurrency.OnBtClickListener() {
                            @Override
                            public void onConfirmCancel(View view) {
                                // Confirming starts the logout; the screen is not closed here but
                                // in showLogout, once the presenter reports success.
                                presenter.logout();
                            }

                            @Override
                            public void onDismissCancel(View view) {
                            }
                        }).build();
            }
            logoutDialog.show();
        }
    }

    @Override
    public void showLogout(BaseData data) {
        EventBus.getDefault().post(new ExitLoginEvent(true));
        // The main net school screen is looked up by class and closed if it is still alive, so
        // logging out does not leave the user inside the net school.
        NetSchoolMainActivity main = MyActivityManager.instance.findActivity(NetSchoolMainActivity.class);
        if (main != null) {
            main.finish();
        }
        finish();
    }

    /**
     * Empty, because this screen asks the presenter only to log out.
     */
    @Override
    public void showLessonPlay(LessonPlayBean lessonPlayBean, CourseStudyRecord record) {
    }

    @Override
    public void showContractStatus(JudgeUserContractsBean contractsBean) {
    }

    @Override
    public void showContractError(String msg) {
        showToast(msg);
    }

    @Override
    public void showLessonError(String msg) {
        showToast(msg);
    }

    /**
     * Dismissing a dialog that is still showing keeps its window from outliving the activity; the
     * reference is then dropped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (logoutDialog != null) {
            if (logoutDialog.isShowing()) {
                logoutDialog.dismiss();
            }
            logoutDialog = null;
        }
    }
}
