package com.ixtenex.client.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.manager.ActivityStack;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.MateDataUtils;
import com.ixtenex.client.ui.login.LoginActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;

/**
 * The app's Application: the base application (context, token), the activity stacks, ARouter, and
 * once the user agreed to the privacy terms the third-party SDKs (WeChat, analytics).
 */
public class MyApplication extends BaseApplication {

    /** Placeholders: the build carries no real WeChat app id or analytics key. */
    public static final String WX_APP_ID = "wx_placeholder_app_id";
    public static final String UMENG_APP_KEY = "umeng_placeholder_key";

    public static MyApplication getInstance() {
        return (MyApplication) instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // the stacks belong to this application's run
        MyActivityManager.activityStack.clear();
        ActivityStack.activityStack.clear();
        registerActivityLifecycleCallbacks(new ActivityTracker());
        ARouter.init(this);
        if (DataPreferences.getInstance().isAgreePrivacy()) {
            initThirdParty();
        }
    }

    /**
     * SDKs that may run only after the privacy terms are agreed.
     */
    public void initThirdParty() {
        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        wxApi.registerApp(WX_APP_ID);
        UMConfigure.init(this, UMENG_APP_KEY, MateDataUtils.getChannelCode(this), UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    @Override
    public void openLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * A new login stored its token: what was kept for the previous user is dropped.
     */
    @Override
    public void onTokenChanged() {
        DataPreferences.getInstance().clearUser();
    }

    /**
     * Keeps MyActivityManager and ActivityStack in step with the activities that live.
     */
    public static class ActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            MyActivityManager.instance.addActivity(activity);
            ActivityStack.activityStack.add(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            MyActivityManager.instance.setCurrentActivity(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            MyActivityManager.instance.removeActivity(activity);
            ActivityStack.activityStack.remove(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
