/*
 * Binds OneStepFragment's page list to mRecycleView. The binding has to run before initView, which
 * sets the list's layout manager and adapter through that field.
 */
package com.client.ytkorean.netschool.ui.Contracts.oneStep;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.netschool.R;

public class OneStepFragment_ViewBinding implements Unbinder {
  public OneStepFragment target;

  @UiThread
  public OneStepFragment_ViewBinding(OneStepFragment target, View source) {
    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_contract, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OneStepFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, a repeat unbind throws, and the fragment's mRecycleView is left null.
    this.target = null;

    target.mRecycleView = null;
  }
}
