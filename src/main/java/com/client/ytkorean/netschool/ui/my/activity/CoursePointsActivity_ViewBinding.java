/*
 * Looks up four views of the course points screen when created and stores them in the activity,
 * then releases them in unbind, which must run only once.
 */
package com.client.ytkorean.netschool.ui.my.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.netschool.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Binds the balance, the record list, its empty text and the pull-to-refresh frame of the course points screen.
 */
public class CoursePointsActivity_ViewBinding implements Unbinder {
  public CoursePointsActivity target;

  /**
   * Each lookup throws, naming the field, when source lacks the id or holds a view of another
   * class.
   */
  @UiThread
  public CoursePointsActivity_ViewBinding(CoursePointsActivity target, View source) {
    this.target = target;

    target.tv_consumption_balance = Utils.findRequiredViewAsType(source, R.id.tv_consumption_balance, "field 'tv_consumption_balance'", TextView.class);
    target.rv_records = Utils.findRequiredViewAsType(source, R.id.rv_records, "field 'rv_records'", RecyclerView.class);
    target.tv_empty_view = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'tv_empty_view'", TextView.class);
    // Field and id names differ here: the field is filled from ptr_classic_frame_layout.
    target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_classic_frame_layout, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursePointsActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards these four fields read null in the activity.
    target.tv_consumption_balance = null;
    target.rv_records = null;
    target.tv_empty_view = null;
    target.mPtrClassicFrameLayout = null;
  }
}
