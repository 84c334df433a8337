/*
 * Shares the screenshot to QQ as a saved local image, labelled with this app's name; without the
 * QQ client it shows a not-installed toast instead, and the pop-up closes either way.
 */
package com.ixtenex.client.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.utils.IsInstallWeChatOrAliPay;
import com.client.ytkorean.library_base.utils.ScreenShotUtils;
import com.client.ytkorean.library_base.utils.qqShareUtils;

public final class ScreenshotShareQQClickListener implements View.OnClickListener {
    public MvpBaseActivity activity;

    public PopupWindow popupWindow;

    public Bitmap screenshot;

    @Override
    public void onClick(View v) {
        if (IsInstallWeChatOrAliPay.isQQClientAvailable(activity)) {
            PackageManager pm = activity.getPackageManager();
            try {
                // Looks up this app's own package to read its display label; on
                // NameNotFoundException the stack trace is printed and nothing is shared.
                ApplicationInfo appInfo = pm.getApplicationInfo(activity.getPackageName(), 0);
                // share the saved screenshot as a local image
                Bundle params = new Bundle();
                params.putInt("req_type", 5);
                // Each click saves the bitmap again, and the value saveImageToGallery returns
                // becomes the imageLocalUrl.
                params.putString("imageLocalUrl", ScreenShotUtils.saveImageToGallery(activity, screenshot));
                params.putString("appName", appInfo.loadLabel(pm).toString());
                params.putString("share_to_qq_ark_info", "");
                qqShareUtils.ShareToQQ(activity, params);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            activity.showToast("您的设备还未安装该软件");
        }
        popupWindow.dismiss();
    }
}
