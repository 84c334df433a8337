package com.client.ytkorean.library_base.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Application base: the application context for code that has none, the login token and the
 * app-wide flags. The app's own Application (MyApplication) extends it, creates wxApi and opens
 * its login screen in openLogin.
 */
public class BaseApplication extends Application {
    public static BaseApplication instance;
    public static Context context;
    public static IWXAPI wxApi;
    /**
     * Login token; empty when logged out. Kept in preferences under "token".
     */
    public static String token = "";
    public static boolean hasNewVersion;
    public static boolean showNewVersionTip;
    public static boolean versionAhead;
    public static boolean versionAheadOfStore;
    public static boolean isReviewMode;
    public static boolean isNetSchoolRunning;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = this.getApplicationContext();
        // The token saved by the last login survives a restart.
        token = (String) SharedPreferenceUtil.get(this, Constants.SP_TOKEN, "");
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    public static Context getAppContext() {
        return context;
    }

    public static boolean isLogin() {
        return !TextUtils.isEmpty(token);
    }

    public static boolean isLoggedIn() {
        return isLogin();
    }

    /**
     * Only tells whether a user is logged in; opens nothing.
     */
    public static boolean isLogin(Context context) {
        return isLogin();
    }

    /**
     * True when a user is logged in; otherwise opens the login screen and returns false.
     */
    public static boolean checkLogin(Context context) {
        if (isLogin()) {
            return true;
        }
        if (instance != null) {
            instance.openLogin(context);
        }
        return false;
    }

    public static boolean checkAccess(Context context) {
        return checkLogin(context);
    }

    /**
     * True while the activity can still show something: not null, not finishing, not destroyed.
     */
    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isActivityValid(Activity activity) {
        return isActivityAlive(activity);
    }

    public static boolean isAvailable(Activity activity) {
        return isActivityAlive(activity);
    }

    /**
     * Opens the app's login screen; the library has none, the app's Application overrides this.
     */
    public void openLogin(Context context) {
    }

    /**
     * Called after a login stored a new token; the app's Application overrides this to refresh
     * what depends on the user.
     */
    public void onTokenChanged() {
    }

    /**
     * Logout: the token and the user kept in memory, storage and settings are forgotten.
     */
    public void clearLoginData() {
        token = "";
        SharedPreferenceUtil.put(this, Constants.SP_TOKEN, "");
        Constants.User.userId = "";
        Constants.User.uid = "";
        Constants.User.sex = 0;
        DataPreferences.getInstance().clearUser();
    }
}
