/*
 * Stand-in for the one-tap carrier sign-in SDK wrapper: this build has no carrier sign-in service,
 * so requestToken reports that no token can be had (onPreGetTokenFailed) and the screen falls back
 * to the SMS login. No auth page is ever shown.
 */
package com.ixtenex.client.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class OneLoginUtils {

    /**
     * Results of the one-tap sign-in, delivered on the main thread.
     */
    public interface OneLoginListener {
        void onPreGetTokenFinished();

        void onPreGetTokenFailed();

        void onLoginSuccess(String accessToken, String openId, String bindUrl);

        void onLoginFailed();

        void onOtherLogin();

        void onCancelled();
    }

    public final Activity activity;
    public final OneLoginListener listener;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public OneLoginUtils(Activity activity, OneLoginListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void initSdk() {
    }

    /** The carrier's pre-fetch fails here, as on a device without a carrier network. */
    public void requestToken() {
        handler.post(() -> {
            if (!activity.isFinishing()) {
                listener.onPreGetTokenFailed();
            }
        });
    }

    /** There is no auth page to close. */
    public void dismissAuth() {
    }
}
