/*
 * Click handler that shares a link to QQ. When the QQ client is present, it fills a Bundle with
 * the title, the link, a fixed icon URL, the summary and the app's label, and hands it to
 * qqShareUtils; otherwise it shows a toast. The popup is dismissed last on every path, including a
 * failed label lookup.
 */
package com.ixtenex.client.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.utils.IsInstallWeChatOrAliPay;
import com.client.ytkorean.library_base.utils.qqShareUtils;

public final class ShareQQClickListener
  implements View.OnClickListener
{
  public BaseActivity activity;
  public String title;
  public String targetUrl;
  public String summary;
  public PopupWindow popupWindow;

  @Override
  public void onClick(View view)
  {
    if (IsInstallWeChatOrAliPay.isQQClientAvailable(this.activity))
    {
      PackageManager packageManager = this.activity.getPackageManager();
      try
      {
        // If this lookup throws, nothing is shared and only the stack trace is printed.
        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(this.activity.getPackageName(), 0);
        Bundle bundle = new Bundle();
        bundle.putString("title", this.title);
        bundle.putString("targetUrl", this.targetUrl);
        bundle.putString("imageUrl", "http://res.share-cdn.example/share/icon.png");
        bundle.putString("summary", this.summary);
        // The app name sent to QQ is the label PackageManager resolves for this app's own package.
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
