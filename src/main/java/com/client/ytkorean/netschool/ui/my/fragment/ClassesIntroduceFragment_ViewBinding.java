/*
 * Connects ClassesIntroduceFragment's image list field to the RecyclerView at rv_image in the
 * given root; unbind drops that reference once, and a second unbind throws.
 */
package com.client.ytkorean.netschool.ui.my.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.netschool.R;

/**
 * Binds ClassesIntroduceFragment's @BindView field.
 */
public class ClassesIntroduceFragment_ViewBinding implements Unbinder {
  public ClassesIntroduceFragment target;

  @UiThread
  public ClassesIntroduceFragment_ViewBinding(ClassesIntroduceFragment target, View source) {
    this.target = target;

    // The lookup is required, so a layout lacking rv_image, or holding another view type there,
    // fails at binding time.
    target.rv_image = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rv_image'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassesIntroduceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_image = null;
  }
}
