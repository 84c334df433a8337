/*
 * Shares the screenshot bitmap to WeChat when the app is installed, else shows a not-installed
 * toast; the pop-up closes in both cases.
 */
package com.ixtenex.client.utils;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.PopupWindow;

import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.utils.IsInstallWeChatOrAliPay;
import com.client.ytkorean.library_base.utils.WxShareUtil;

public final class ScreenshotShareCircleClickListener implements View.OnClickListener {
    /**
     * Used for the install check and the toast; all three fields must be set before a click.
     */
    public MvpBaseActivity activity;

    public Bitmap bitmap;

    public PopupWindow popupWindow;

    @Override
    public void onClick(View v) {
        if (IsInstallWeChatOrAliPay.isWeixinAvilible(activity)) {
            WxShareUtil.sharePicToWx(1, bitmap);
        } else {
            activity.showToast("您的设备还未安装该软件");
        }
        popupWindow.dismiss();
    }
}
