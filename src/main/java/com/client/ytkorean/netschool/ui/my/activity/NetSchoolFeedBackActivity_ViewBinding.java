/*
 * Fills the title, web view and pull-to-refresh fields of the feedback screen and routes iv_left
 * clicks to target.onViewClicked; unbind nulls the fields and detaches that listener.
 */
package com.client.ytkorean.netschool.ui.my.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.client.ytkorean.netschool.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Binds the feedback page's views; the back arrow goes back in the page or leaves it (onViewClicked).
 */
public class NetSchoolFeedBackActivity_ViewBinding implements Unbinder {
  public NetSchoolFeedBackActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  public View ivLeftView;

  @UiThread
  public NetSchoolFeedBackActivity_ViewBinding(final NetSchoolFeedBackActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.webFeedback = Utils.findRequiredViewAsType(source, R.id.web_feedback, "field 'webFeedback'", WebView.class);
    target.ptrframe = Utils.findRequiredViewAsType(source, R.id.ptrframe, "field 'ptrframe'", PtrClassicFrameLayout.class);
    ivLeftView = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // runs the re-enable it posts, so a fast double tap calls onViewClicked once.
    ivLeftView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NetSchoolFeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.webFeedback = null;
    target.ptrframe = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
