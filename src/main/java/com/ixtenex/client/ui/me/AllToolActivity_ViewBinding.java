/*
 * Connects AllToolActivity's fields to views in its layout and routes taps on the back arrow to
 * onViewClicked through a debouncing listener. Each lookup goes through ButterKnife's Utils, which
 * fails with the given description when the view is missing. unbind reverses the wiring and may
 * run only once.
 */
package com.ixtenex.client.ui.me;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtenex.client.R;

public class AllToolActivity_ViewBinding implements Unbinder {
  public AllToolActivity target;

  public View ivLeftView;

  @UiThread
  public AllToolActivity_ViewBinding(AllToolActivity target, View source) {
    this.target = target;

    target.rv_all_tool = Utils.findRequiredViewAsType(source, R.id.rv_all_tool, "field 'rv_all_tool'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // The arrow has no field in the activity, so ivLeftView keeps it and lets unbind detach the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AllToolActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_all_tool = null;
    target.tvTitle = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
