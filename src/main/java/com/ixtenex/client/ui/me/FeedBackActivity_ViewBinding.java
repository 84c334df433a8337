/*
 * Wires FeedBackActivity's fields to views found in a root view and routes clicks on the top-left
 * button to onViewClicked. The constructor fills the fields, and unbind clears them along with the
 * listener; unbind can succeed only once.
 */
package com.ixtenex.client.ui.me;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtenex.client.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class FeedBackActivity_ViewBinding implements Unbinder {
  public FeedBackActivity target;

  public View ivLeft;

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is missing or has
    // another type, so layout mismatches surface at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.webFeedback = Utils.findRequiredViewAsType(source, R.id.web_feedback, "field 'webFeedback'", WebView.class);
    target.ptrframe = Utils.findRequiredViewAsType(source, R.id.ptrframe, "field 'ptrframe'", PtrClassicFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeft = view;
    // The debouncing listener drops clicks that follow too closely, so a double tap doesn't go
    // back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.webFeedback = null;
    target.ptrframe = null;

    ivLeft.setOnClickListener(null);
    ivLeft = null;
  }
}
