/*
 * Connects the view fields of EvaluateDownLoadFileActivity to views found by ID in source, and
 * sends clicks on bt_re to onViewClicked through a DebouncingOnClickListener. The constructor
 * fills the target's fields. unbind clears those fields, removes the click listener and can
 * succeed only once per binding.
 */
package com.ixtenex.client.ui.evaluating;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtenex.client.R;

public class EvaluateDownLoadFileActivity_ViewBinding implements Unbinder {
  public EvaluateDownLoadFileActivity target;

  public View btReView;

  @UiThread
  public EvaluateDownLoadFileActivity_ViewBinding(final EvaluateDownLoadFileActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception that names the field when the ID is missing or the
    // view has the wrong type.
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_re, "field 'bt_re' and method 'onViewClicked'");
    target.bt_re = Utils.castView(view, R.id.bt_re, "field 'bt_re'", TextView.class);
    // The bt_re view is kept here so that unbind can remove its listener after the target's field
    // is cleared.
    this.btReView = view;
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
    EvaluateDownLoadFileActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProgress = null;
    target.pb = null;
    target.iv_icon = null;
    target.tv_tip = null;
    target.bt_re = null;

    btReView.setOnClickListener(null);
    btReView = null;
  }
}
