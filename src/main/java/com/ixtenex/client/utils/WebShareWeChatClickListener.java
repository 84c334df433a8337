/*
 * Share popup option that sends the page as a link: if isWeixinAvilible finds the app it calls
 * WxShareUtil.shareUrl with the title, summary and targetUrl, otherwise it shows a toast, and the
 * popup closes in both cases. Unlike WebShareCircleClickListener it passes no fixed number, and
 * each call ends with an empty string argument.
 */
package com.ixtenex.client.utils;

import android.view.View;
import android.widget.PopupWindow;

import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.utils.IsInstallWeChatOrAliPay;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.ixtenex.client.R;

public final class WebShareWeChatClickListener
  implements View.OnClickListener
{
  public final MvpBaseActivity activity;
  public final String imageUrl;
  public final String title;
  public final String summary;
  public final String targetUrl;
  public final PopupWindow popupWindow;

  public WebShareWeChatClickListener(MvpBaseActivity activity, String imageUrl, String title, String summary, String targetUrl, PopupWindow popupWindow)
  {
    this.activity = activity;
    this.imageUrl = imageUrl;
    this.title = title;
    this.summary = summary;
    this.targetUrl = targetUrl;
    this.popupWindow = popupWindow;
  }

  @Override
  public void onClick(View view)
  {
    // If imageUrl equals the fixed icon URL, the overload with R.mipmap.ic_launcher is used
    // instead. Any other value, including null, goes to the URL overload.
    if (IsInstallWeChatOrAliPay.isWeixinAvilible(this.activity))
    {
      // 默认图片时使用应用图标分享
      if (!"http://res.share-cdn.example/share/icon.png".equals(this.imageUrl))
        WxShareUtil.shareUrl(this.title, this.summary, this.targetUrl, this.imageUrl, "");
      else
        WxShareUtil.shareUrl(this.activity, this.title, this.summary, this.targetUrl, R.mipmap.ic_launcher, "");
    }
    else {
      // The toast text is fixed in the code, not read from resources.
      this.activity.showToast("您的设备还未安装该软件");
    }
    // Closing after the if/else closes the popup on both the share path and the toast path.
    this.popupWindow.dismiss();
  }
}
