package com.client.ytkorean.library_base.utils;

import android.view.View;

import com.client.ytkorean.library_base.base.BaseApplication;

/**
 * A "majiabao" is a copy of the app published under another package name; it has no WeChat or QQ
 * sign-in and sharing of its own, so those entries are hidden there.
 */
public class MajiaUtils {
    private static final String MAIN_PACKAGE = "com.ixtenex.client";

    public static boolean isMajiabao() {
        return !MAIN_PACKAGE.equals(BaseApplication.getContext().getPackageName());
    }

    /** Hides a WeChat/QQ login or share entry in a majiabao; leaves it as it is otherwise. */
    public static void shareBtnEnable(View view) {
        if (isMajiabao()) {
            view.setVisibility(View.GONE);
        }
    }
}
