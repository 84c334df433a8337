/*
 * Fills the three view fields of NumAreaAdapter.ViewHolder from a row view and clears them in
 * unbind(). ButterKnife.bind in the ViewHolder constructor finds this class by the holder's binary
 * name plus _ViewBinding, which is why the name contains $.
 */
package com.ixtenex.client.ui.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtenex.client.R;

public class NumAreaAdapter$ViewHolder_ViewBinding implements Unbinder {
  public NumAreaAdapter.ViewHolder target;

  @UiThread
  public NumAreaAdapter$ViewHolder_ViewBinding(NumAreaAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required, so if num_area_item lacks area_tv1, area_tv2 or area1, or holds
    // another view type under one of them, ButterKnife.bind throws while the holder is built.
    target.areaTv1 = Utils.findRequiredViewAsType(source, R.id.area_tv1, "field 'areaTv1'", TextView.class);
    target.areaTv2 = Utils.findRequiredViewAsType(source, R.id.area_tv2, "field 'areaTv2'", TextView.class);
    target.area1 = Utils.findRequiredViewAsType(source, R.id.area1, "field 'area1'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NumAreaAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.areaTv1 = null;
    target.areaTv2 = null;
    target.area1 = null;
  }
}
