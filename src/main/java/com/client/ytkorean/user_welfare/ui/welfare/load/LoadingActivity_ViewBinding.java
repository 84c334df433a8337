/*
 * Wires four views of the loading screen into LoadingActivity's fields when constructed, and
 * clears them on unbind so the activity keeps no view references afterwards.
 */
package com.client.ytkorean.user_welfare.ui.welfare.load;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.user_welfare.R;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

/**
 * Binds the activity's views to its fields. unbind() may run only once.
 */
public class LoadingActivity_ViewBinding implements Unbinder {
  public LoadingActivity target;

  @UiThread
  public LoadingActivity_ViewBinding(LoadingActivity target, View source) {
    this.target = target;

    target.mCl1 = Utils.findRequiredViewAsType(source, R.id.mCl1, "field 'mCl1'", TextView.class);
    target.mPercentage = Utils.findRequiredViewAsType(source, R.id.mPercentage, "field 'mPercentage'", TextView.class);
    target.mRight = Utils.findRequiredViewAsType(source, R.id.mRight, "field 'mRight'", ImageView.class);
    // The view with id mBottom must be a ShadowRelativeLayout from the shadow layout library, or
    // this lookup throws and the constructor fails.
    target.mBottom = Utils.findRequiredViewAsType(source, R.id.mBottom, "field 'mBottom'", ShadowRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound in the constructor needs a matching null here; a field left out keeps its
    // view reachable through the activity.
    target.mCl1 = null;
    target.mPercentage = null;
    target.mRight = null;
    target.mBottom = null;
  }
}
