/*
 * Binds the choose step's radio group and its two radio buttons from the fragment's root view, and
 * unbind clears all three fields. A second unbind throws IllegalStateException.
 */
package com.client.ytkorean.netschool.ui.Contracts.chooseStep;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.netschool.R;

public class ChooseContractFragment_ViewBinding implements Unbinder {
  public ChooseContractFragment target;

  @UiThread
  public ChooseContractFragment_ViewBinding(ChooseContractFragment target, View source) {
    this.target = target;

    // The buttons are looked up by their own ids in source, not through mGroup, so each lookup
    // fails on its own if its id is missing.
    target.mGroup = Utils.findRequiredViewAsType(source, R.id.mGroup, "field 'mGroup'", RadioGroup.class);
    target.mYoung = Utils.findRequiredViewAsType(source, R.id.mYoung, "field 'mYoung'", RadioButton.class);
    target.mAudio = Utils.findRequiredViewAsType(source, R.id.mAudio, "field 'mAudio'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseContractFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGroup = null;
    target.mYoung = null;
    target.mAudio = null;
  }
}
