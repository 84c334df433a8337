/*
 * Base for screen fragments that adds view binding, a loading dialog created on first use,
 * event-bus registration and single-shot data loading to the presenter handling inherited from
 * MvpBaseFragment. Subclasses give the layout id, set up views in initView and fetch content in
 * loadData. onViewCreated binds the views and registers with the bus, then onResume calls loadData
 * once the view exists, and again each time needsRefresh has been set.
 */
package com.client.ytkorean.library_base.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.R;
import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.utils.ShowPopWinowUtil;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.client.ytkorean.library_base.utils.netstatus.NetType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment<T extends BasePresenter> extends MvpBaseFragment<T> implements IBaseView {
    public final String tag = this.getClass().getSimpleName();
    public Activity activity;
    public Context context;
    public LoadingDialog loadingDialog;
    /**
     * These flags control loadData in onResume: isViewCreated and isDataLoaded allow one initial
     * load, and needsRefresh forces another load on the next resume.
     */
    public boolean isViewCreated;
    public boolean isDataLoaded;
    public boolean needsRefresh;
    public Unbinder butterKnifeUnbinder;

    public abstract int getLayoutId();

    public abstract void initView(View view);

    public abstract void loadData();

    static {
        // Runs once when the class is first loaded, turning on AppCompat's loading of vector
        // drawables from resources for every subclass.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public BaseFragment() {
        this.needsRefresh = false;
    }

    @Override
    public void showLoading() {
        // The dialog is created on the first call and reused after that.
        if (this.loadingDialog == null) {
            this.loadingDialog = ShowPopWinowUtil.initDialogNew(this);
        }

        this.loadingDialog.show();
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

    @Override
    public void showToast(String msg) {
        ToastUtil.showToastShort(this.getContext(), msg);
    }

    public View createEmptyView() {
        return View.inflate(this.getContext(), R.layout.empty_mini_history_top, null);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.activity = this.getActivity();
        this.context = this.getContext();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(this.getLayoutId(), container, false);
    }

    @Override
    public void onDestroy() {
        // Runs before super.onDestroy, while the presenter is still attached, because that super
        // call detaches the presenter and clears it.
        this.releaseResources();
        super.onDestroy();
        if (this.butterKnifeUnbinder != null) {
            this.butterKnifeUnbinder.unbind();
        }

        // Clearing both flags lets loadData run again once a new view is created and the fragment
        // resumes.
        this.isDataLoaded = false;
        this.isViewCreated = false;
    }

    public void releaseResources() {
    }

    @Override
    public void onDestroyView() {
        if (this.presenter != null) {
            this.presenter.onViewDestroyed();
        }

        super.onDestroyView();
        // Matches the register call in onViewCreated, so the bus subscription lasts only as long
        // as the view.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // && binds tighter than ||, so this reads (not loaded and view created) or needsRefresh.
        // On the first resume, loaded=false and created=true, so data loads; on the next resume,
        // loaded=true and needsRefresh=false, so nothing happens.
        if (!this.isDataLoaded && this.isViewCreated || this.needsRefresh) {
            this.isDataLoaded = true;
            this.needsRefresh = false;
            this.loadData();
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes before initView so the bound view fields are already set when the subclass
        // uses them.
        this.butterKnifeUnbinder = ButterKnife.bind(this, view);
        this.initView(view);
        // EventBus rejects a subscriber class with no @Subscribe methods; netError below gives
        // every subclass one.
        EventBus.getDefault().register(this);
        this.isViewCreated = true;
    }

    public void startActivityWithExtras(Class<?> clazz, Bundle extras) {
        Intent intent = new Intent(this.getActivity(), clazz);
        if (extras != null) {
            intent.putExtras(extras);
        }

        this.startActivity(intent);
    }

    public void launchActivity(Class<?> clazz) {
        this.startActivity(new Intent(this.getActivity(), clazz));
    }

    public void startActivity(Class<?> clazz) {
        this.launchActivity(clazz);
    }

    /**
     * Receives NetType events on the main thread and does nothing here; a subclass can override it
     * to react to network changes.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void netError(NetType netState) {
    }
}
