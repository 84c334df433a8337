/*
 * Binds the launch layout's views to InitActivity's public fields and releases them again. Three
 * views are required and throw if missing. The download progress bar is looked up with
 * findViewById and cast, so a layout without it leaves the field null. unbind nulls every field
 * and rejects a second call.
 */
package com.ixtenex.client.ui.init;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtenex.client.R;

public class InitActivity_ViewBinding implements Unbinder {
  public InitActivity target;

  @UiThread
  public InitActivity_ViewBinding(InitActivity target, View source) {
    this.target = target;

    target.ivWelcome = Utils.findRequiredViewAsType(source, R.id.iv_welcome, "field 'ivWelcome'", ImageView.class);
    target.sbDownload = Utils.castView(source.findViewById(R.id.sb_download), R.id.sb_download, "field 'sbDownload'", ProgressBar.class);
    target.tvSb = Utils.findRequiredViewAsType(source, R.id.tv_sb, "field 'tvSb'", TextView.class);
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InitActivity target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWelcome = null;
    target.sbDownload = null;
    target.tvSb = null;
    target.iv_top = null;
  }
}
