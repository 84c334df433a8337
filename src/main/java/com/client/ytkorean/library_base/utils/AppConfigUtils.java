package com.client.ytkorean.library_base.utils;

import android.content.Context;
import android.text.TextUtils;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.module.AppConfig;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Keeps the app config and looks up its pop-up windows (allWindow) by type, e.g. "winType7".
 */
public class AppConfigUtils {

    public static void saveAppConfig(AppConfig appConfig) {
        SharedPreferenceUtil.put(BaseApplication.getContext(), Constants.SP_APP_CONFIG, GsonUtil.toJson(appConfig));
    }

    /**
     * The window of the given type from Constants.AppConfig.allWindowJson, or from the copy the
     * last config load stored when this run has none. null when there is no such window.
     */
    public static AppConfig.DataBean.AllWindowData getAllWindowByType(String type) {
        String json = Constants.AppConfig.allWindowJson;
        if (TextUtils.isEmpty(json)) {
            json = (String) SharedPreferenceUtil.get(BaseApplication.getContext(), Constants.SP_APP_CONFIG_ALL_WINDOW, "");
        }
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Map<String, AppConfig.DataBean.AllWindowData> windows =
                GsonUtil.fromJson(json, new TypeToken<Map<String, AppConfig.DataBean.AllWindowData>>() {
                }.getType());
        return windows == null ? null : windows.get(type);
    }

    /** Opens the WeChat mini program page of the window of the given type. */
    public static void gotoWxMiniProgram(Context context, String type) {
        AppConfig.DataBean.AllWindowData window = getAllWindowByType(type);
        WxShareUtil.openMiniProgram(window == null ? "" : window.getMiniprogramPath());
    }
}
