/*
 * Click handler that shares a web link to WeChat, with the title, the summary and a bundled
 * drawable as thumbnail, when WeChat is installed; otherwise it shows a toast. The popup closes
 * afterward either way.
 */
package com.ixtenex.client.utils;

import android.view.View;
import android.widget.PopupWindow;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.utils.IsInstallWeChatOrAliPay;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.ixtenex.client.R;

public final class ShareWeChatClickListener
  implements View.OnClickListener
{
  /**
   * All five fields must be set before a click.
   */
  public BaseActivity activity;
  public String title;
  public String summary;
  public String targetUrl;
  public PopupWindow popupWindow;

  @Override
  public void onClick(View view)
  {
    if (IsInstallWeChatOrAliPay.isWeixinAvilible(this.activity))
      WxShareUtil.shareUrl(this.activity, this.title, this.summary, this.targetUrl, R.drawable.h5img, "");
    else
      this.activity.showToast("您的设备还未安装该软件");
    this.popupWindow.dismiss();
  }
}
