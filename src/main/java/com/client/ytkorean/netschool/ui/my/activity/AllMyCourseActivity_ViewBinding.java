/*
 * Resolves the pull-to-refresh frame, the scroll root, two RecyclerViews and a LinearLayout from
 * the activity's view into its fields, then sets those five fields back to null in unbind.
 */
package com.client.ytkorean.netschool.ui.my.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.netschool.R;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Binds AllMyCourseActivity's views; its clicks are set in initView.
 */
public class AllMyCourseActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which nulls it so that a second call
   * throws.
   */
  public AllMyCourseActivity target;

  @UiThread
  public AllMyCourseActivity_ViewBinding(AllMyCourseActivity target, View source) {
    this.target = target;

    // Any of these lookups throws if its id is missing from source or the found view is not the
    // named class, and the message names the field.
    target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrClassicFrameLayout, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.sv_root = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'sv_root'", ScrollView.class);
    target.rv_my_class = Utils.findRequiredViewAsType(source, R.id.rv_my_class, "field 'rv_my_class'", RecyclerView.class);
    target.ll_course_expired = Utils.findRequiredViewAsType(source, R.id.ll_course_expired, "field 'll_course_expired'", LinearLayout.class);
    target.rv_course_expired = Utils.findRequiredViewAsType(source, R.id.rv_course_expired, "field 'rv_course_expired'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllMyCourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views of the closed screen be released even while the activity
    // object lives on.
    target.mPtrClassicFrameLayout = null;
    target.sv_root = null;
    target.rv_my_class = null;
    target.ll_course_expired = null;
    target.rv_course_expired = null;
  }
}
