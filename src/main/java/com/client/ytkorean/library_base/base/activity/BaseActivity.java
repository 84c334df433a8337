package com.client.ytkorean.library_base.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.R;
import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.utils.ShowPopWinowUtil;
import com.client.ytkorean.library_base.utils.netstatus.NetType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen base: onCreate sets the layout of getLayoutId, binds the views, runs onPreInit (reads the
 * intent extras), registers on EventBus, then runs initView and initData.
 */
public abstract class BaseActivity<T extends BasePresenter> extends MvpBaseActivity<T> implements IBaseView {
    public LoadingDialog loadingDialog;
    public Unbinder butterKnifeUnbinder;
    /** This screen, under the name the net school's screens use. */
    public BaseActivity currentActivity = this;
    /** Hands a back press on to the default handling (finishes the screen). */
    public final BackHelper backHelper = new BackHelper();

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    public void onPreInit() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(this.getLayoutId());
        // Views are bound before onPreInit and initView so subclasses can use bound fields there
        // (the download screens start downloading in onPreInit and show progress in the views).
        this.butterKnifeUnbinder = ButterKnife.bind(this);
        this.onPreInit();
        EventBus.getDefault().register(this);
        this.initView();
        this.initData();
    }

    @Override
    public void onDestroy() {
        // A dialog left showing would leak the window of the destroyed activity.
        this.hideLoading();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (this.butterKnifeUnbinder != null) {
            this.butterKnifeUnbinder.unbind();
        }
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    public class BackHelper {
        public void handleBackPressed() {
            BaseActivity.super.onBackPressed();
        }
    }

    public void closeActivity() {
        this.finish();
    }

    public LoadingDialog createLoadingDialog() {
        return ShowPopWinowUtil.initDialogNew(this);
    }

    @Override
    public void showLoading() {
        // The dialog is built on first use and reused afterwards.
        if (this.loadingDialog == null) {
            this.loadingDialog = this.createLoadingDialog();
        }
        if (!this.isFinishing()) {
            this.loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
    }

    @Override
    public void dismissLoading() {
        this.hideLoading();
    }

    public void showProgress() {
        this.showLoading();
    }

    public void dismissLoadingDialog() {
        this.hideLoading();
    }

    /**
     * Replaces the loading dialog by one that shows the message; hideLoading closes it.
     */
    public void showLoadingDialogWithMessage(String message) {
        this.hideLoading();
        this.loadingDialog = new LoadingDialog.Builder(this).setMessage(message).setShowMessage(true)
                .setCancelable(false).create();
        if (!this.isFinishing()) {
            this.loadingDialog.show();
        }
    }

    public View inflateEmptyView() {
        return View.inflate(this, R.layout.empty_mini_history_top, null);
    }

    public void openActivity(Class<?> clazz) {
        this.startActivity(new Intent(this, clazz));
    }

    public void launchActivity(Class<?> clazz) {
        this.openActivity(clazz);
    }

    public void startActivityWithBundle(Class<?> clazz, Bundle extras) {
        Intent intent = new Intent(this, clazz);
        // Null extras are allowed and start the activity without any.
        if (extras != null) {
            intent.putExtras(extras);
        }
        this.startActivity(intent);
    }

    public void startActivity(Class<?> clazz, Bundle extras) {
        this.startActivityWithBundle(clazz, extras);
    }

    public void openActivityAndFinish(Class<?> clazz) {
        this.openActivity(clazz);
        this.finish();
    }

    public void openActivityWithBundleAndFinish(Class<?> clazz, Bundle extras) {
        this.startActivityWithBundle(clazz, extras);
        this.finish();
    }

    /**
     * Keeps every screen a valid EventBus subscriber, also those with no handler of their own.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void netError(NetType netState) {
    }
}
