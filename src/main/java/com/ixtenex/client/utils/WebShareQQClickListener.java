/*
 * Click handler that shares a link to QQ. It uses the title, link, image URL and summary given at
 * construction, plus this app's label, or it shows a toast when no QQ client is found. The popup
 * is dismissed after either branch, and also when the label lookup throws.
 */
package com.ixtenex.client.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.utils.IsInstallWeChatOrAliPay;
import com.client.ytkorean.library_base.utils.qqShareUtils;

public final class WebShareQQClickListener
  implements View.OnClickListener
{
  public final MvpBaseActivity activity;
  public final String title;
  public final String targetUrl;
  public final String imageUrl;
  public final String summary;
  public final PopupWindow popupWindow;

  /**
   * Every value is fixed here; imageUrl is passed on as given, so the caller chooses the share
   * image.
   */
  public WebShareQQClickListener(MvpBaseActivity activity, String title, String targetUrl, String imageUrl, String summary, PopupWindow popupWindow)
  {
    this.activity = activity;
    this.title = title;
    this.targetUrl = targetUrl;
    this.imageUrl = imageUrl;
    this.summary = summary;
    this.popupWindow = popupWindow;
  }

  @Override
  public void onClick(View view)
  {
    if (IsInstallWeChatOrAliPay.isQQClientAvailable(this.activity))
    {
      PackageManager packageManager = this.activity.getPackageManager();
      try
      {
        // Looked up with flags 0 only to read this app's label; on NameNotFoundException nothing
        // is shared and the stack trace is printed.
        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(this.activity.getPackageName(), 0);
        Bundle bundle = new Bundle();
        bundle.putString("title", this.title);
        bundle.putString("targetUrl", this.targetUrl);
        bundle.putString("imageUrl", this.imageUrl);
        bundle.putString("summary", this.summary);
        bundle.putString("appName", applicationInfo.loadLabel(packageManager).toString());
        bundle.putString("share_to_qq_ark_info", "");
        qqShareUtils.ShareToQQ(this.activity, bundle);
      }
      catch (PackageManager.NameNotFoundException e)
      {
        e.printStackTrace();
      }
    }
    else
    {
      this.activity.showToast("您的设备还未安装该软件");
    }
    this.popupWindow.dismiss();
  }
}
