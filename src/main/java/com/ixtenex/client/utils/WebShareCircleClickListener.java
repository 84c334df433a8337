/*
 * Click handler for one share option of the popup: when isWeixinAvilible finds the app it hands
 * the page's title, summary and target URL to WxShareUtil.shareUrl, otherwise it shows a toast,
 * and the popup closes either way. All six fields are final and set once by the constructor, so
 * each instance is bound to one page and one popup.
 */
package com.ixtenex.client.utils;

import android.view.View;
import android.widget.PopupWindow;

import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.utils.IsInstallWeChatOrAliPay;
import com.client.ytkorean.library_base.utils.WxShareUtil;

public final class WebShareCircleClickListener
  implements View.OnClickListener
{
  public final MvpBaseActivity activity;
  public final String imageUrl;
  public final String title;
  public final String summary;
  public final String targetUrl;
  public final PopupWindow popupWindow;

  public WebShareCircleClickListener(MvpBaseActivity activity, String imageUrl, String title, String summary, String targetUrl, PopupWindow popupWindow)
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
    // This is the same icon-URL check as WebShareWeChatClickListener, but both overloads pass the fixed 2.
    // A null imageUrl takes the URL overload.
    if (IsInstallWeChatOrAliPay.isWeixinAvilible(this.activity))
    {
      // Calling equals on the literal keeps a null imageUrl from throwing here.
      if (!"http://res.share-cdn.example/share/icon.png".equals(this.imageUrl))
        WxShareUtil.shareUrl(this.title, this.summary, this.targetUrl, 2, this.imageUrl);
      else
        WxShareUtil.shareUrl(this.activity, this.title, this.summary, this.targetUrl, 2);
    }
    else {
      this.activity.showToast("您的设备还未安装该软件");
    }
    // Dismiss runs after the if/else, so the popup closes whether or not anything was shared.
    this.popupWindow.dismiss();
  }
}
