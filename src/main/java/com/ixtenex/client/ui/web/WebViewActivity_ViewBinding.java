/*
 * Butter Knife view binding for the web page activity: the constructor looks up each required view
 * in source, stores it in the activity's fields and routes clicks on the back icon and the WeChat
 * post text to onViewClicked. unbind reverses this and must run after the constructor, at most
 * once per instance.
 */
package com.ixtenex.client.ui.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtenex.client.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  public WebViewActivity target;

  public View ivLeftView;
  public View tvPostWechatView;

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in its message.
    target.ivLeft2 = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'ivLeft2'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'progressBar'", ProgressBar.class);
    target.wvM = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'wvM'", WebView.class);
    target.headAll = Utils.findRequiredViewAsType(source, R.id.ll_headall, "field 'headAll'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTitle'", TextView.class);
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'ivRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    // The raw view is kept so unbind can detach its listener after the target field is nulled.
    ivLeftView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been posted,
    // so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_post_wechat, "field 'tvPostWechat' and method 'onViewClicked'");
    target.tvPostWechat = Utils.castView(view, R.id.tv_post_wechat, "field 'tvPostWechat'", TextView.class);
    tvPostWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft2 = null;
    target.progressBar = null;
    target.wvM = null;
    target.headAll = null;
    target.tvTitle = null;
    target.tvHeadback = null;
    target.ivRight = null;
    target.ivLeft = null;
    target.tvPostWechat = null;

    // Removing the listeners drops the anonymous classes, which keep the activity reachable
    // through the captured target.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvPostWechatView.setOnClickListener(null);
    tvPostWechatView = null;
  }
}
