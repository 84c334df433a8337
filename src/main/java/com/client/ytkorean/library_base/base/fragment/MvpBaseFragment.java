/*
 * Base fragment that gets a presenter from the subclass's createPresenter, attaches the fragment
 * to it in onCreate and detaches it in onDestroy. The presenter is stored in two fields that are
 * always set and cleared together. The class also logs an analytics event on each creation and
 * passes permission results on to PermissionHelper. It owns a main-thread handler whose messages
 * trigger onHandleMessage.
 */
package com.client.ytkorean.library_base.base.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.base.view.IMvpBaseView;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

public abstract class MvpBaseFragment<T extends MvpPresenter> extends Fragment implements IMvpBaseView {
    public MyHandler handler;
    public T presenter;
    public T mPresenter;

    public MvpBaseFragment() {
    }

    public void showToast(String msg) {
        ToastUtil.showToastShort(this.getContext(), msg);
    }

    public abstract T createPresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.handler = new MyHandler(this);
        // Both fields refer to the same object; createPresenter may return null, and the null
        // checks here and in onDestroy allow for that.
        this.presenter = this.mPresenter = this.createPresenter();
        // Sends the concrete class's simple name as the event value each time a fragment is
        // created.
        MobclickAgent.onEvent(this.getContext(), "viewDidAppear", this.getClass().getSimpleName());
        if (this.presenter != null) {
            this.presenter.attachView(this);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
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

    public void onHandleMessage() {
    }

    public static class MyHandler extends Handler {
        /**
         * The weak reference stops queued messages from keeping the fragment in memory; once it is
         * collected, later messages are dropped.
         */
        public WeakReference<MvpBaseFragment> fragmentRef;

        public MyHandler(MvpBaseFragment fragment) {
            // Bound to the main looper, so onHandleMessage runs on the UI thread.
            super(Looper.getMainLooper());
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MvpBaseFragment fragment = this.fragmentRef.get();
            if (fragment != null) {
                // The Message is not passed on; the hook only learns that a message arrived.
                fragment.onHandleMessage();
            }

        }
    }
}
