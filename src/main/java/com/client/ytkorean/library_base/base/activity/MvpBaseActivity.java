package com.client.ytkorean.library_base.base.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.base.view.IMvpBaseView;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

/**
 * Activity side of MvpBaseFragment: creates and attaches the presenter, owns a main-thread
 * handler whose messages reach handleMessage, and hands permission results to PermissionHelper.
 * The presenter and the handler are reachable under both names subclasses use.
 */
public abstract class MvpBaseActivity<T extends MvpPresenter> extends AppCompatActivity implements IMvpBaseView {
    public final String simpleName = this.getClass().getSimpleName();
    public final String TAG = this.simpleName;
    public MyHandler handler;
    public MyHandler mHandler;
    public T presenter;
    public T mPresenter;
    /** The activities of the app (registered by the app's Application); exitApp ends them all. */
    public MyActivityManager mAppManager = MyActivityManager.instance;

    public abstract T createPresenter();

    public void showToast(String msg) {
        ToastUtil.showToastShort(this, msg);
    }

    public Activity getActivity() {
        return this;
    }

    public Context getContext() {
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler exists before the presenter is created, so createPresenter may use it.
        this.handler = this.mHandler = new MyHandler(this);
        this.presenter = this.mPresenter = this.createPresenter();
        MobclickAgent.onEvent(this, "viewDidAppear", this.simpleName);
        // createPresenter may return null, and each use of the presenter is null-checked.
        if (this.presenter != null) {
            this.presenter.attachView(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Messages still queued for this screen are dropped.
        this.handler.removeCallbacksAndMessages(null);
        if (this.presenter != null) {
            this.presenter.detachView();
            this.presenter = this.mPresenter = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Receives every message sent to handler, on the main thread.
     */
    public void handleMessage(Message msg) {
    }

    /**
     * Holds the activity weakly so a queued message cannot keep a destroyed activity alive.
     */
    public static class MyHandler extends Handler {
        public WeakReference<MvpBaseActivity> activityRef;

        public MyHandler(MvpBaseActivity activity) {
            super(Looper.getMainLooper());
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MvpBaseActivity activity = this.activityRef.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }
}
