/*
 * Links ClassesCollectionFragment's collection list to the RecyclerView with id rv_collection
 * inside the given root view; unbind releases that link again and may run only once.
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
 * Binds ClassesCollectionFragment's @BindView field.
 */
public class ClassesCollectionFragment_ViewBinding implements Unbinder {
  public ClassesCollectionFragment target;

  @UiThread
  public ClassesCollectionFragment_ViewBinding(ClassesCollectionFragment target, View source) {
    this.target = target;

    // ButterKnife's required lookup fails with an error naming the field if the id is absent or
    // the view there is not a RecyclerView.
    target.rv_collection = Utils.findRequiredViewAsType(source, R.id.rv_collection, "field 'rv_collection'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassesCollectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_collection = null;
  }
}
