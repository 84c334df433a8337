/*
 * Binds the finish step's contract list (rv_contract) to mRecycleView and clears it on unbind,
 * which throws if called twice.
 */
package com.client.ytkorean.netschool.ui.Contracts.finishStep;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.netschool.R;

public class FinishContractFragment_ViewBinding implements Unbinder {
  public FinishContractFragment target;

  @UiThread
  public FinishContractFragment_ViewBinding(FinishContractFragment target, View source) {
    this.target = target;

    // This is the same rv_contract id that OneStepFragment's list uses. The lookup throws if
    // source lacks the id or the view is not a RecyclerView.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_contract, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinishContractFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
  }
}
