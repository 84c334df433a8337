/*
 * Gives the all-orders list fragment its RecyclerView and the pull-to-refresh frame around it,
 * found by id in the root view, and takes both back in unbind(). The binding must not outlive
 * those views: unbind() runs once, and a second call throws IllegalStateException.
 */
package com.client.ytkorean.netschool.ui.order.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.netschool.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Binds the @BindView fields of OrderAllFragment.
 */
public class OrderAllFragment_ViewBinding implements Unbinder {
  public OrderAllFragment target;

  @UiThread
  public OrderAllFragment_ViewBinding(OrderAllFragment target, View source) {
    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
    // The frame is looked up as PtrClassicFrameLayout, so the layout must use that class or a
    // subclass or binding throws.
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.mPtrFrame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAllFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mPtrFrame = null;
  }
}
