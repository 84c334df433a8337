/*
 * Binds AllCourseSubFragment's views: three text views, a pull-to-refresh frame, three container
 * layouts, three lists and the scroll view. unbind clears all eleven fields again.
 */
package com.client.ytkorean.netschool.ui.center.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.netschool.R;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class AllCourseSubFragment_ViewBinding implements Unbinder {
  public AllCourseSubFragment target;

  @UiThread
  public AllCourseSubFragment_ViewBinding(AllCourseSubFragment target, View source) {
    // Every lookup uses findRequiredViewAsType, so a layout that lacks any of these ids, or holds
    // a view of another type under one of them, makes the constructor throw before the fragment
    // can use its fields.
    this.target = target;

    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    // PtrClassicFrameLayout is the pull-to-refresh container of the cube-views library.
    target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrClassicFrameLayout, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
    // The container layouts and the lists are numbered 1 to 3 alike, so rl_course_all_1 and
    // rv_course_all_1 share their number, and likewise for 2 and 3.
    target.rl_course_all_1 = Utils.findRequiredViewAsType(source, R.id.rl_course_all_1, "field 'rl_course_all_1'", RelativeLayout.class);
    target.rl_course_all_2 = Utils.findRequiredViewAsType(source, R.id.rl_course_all_2, "field 'rl_course_all_2'", RelativeLayout.class);
    target.rl_course_all_3 = Utils.findRequiredViewAsType(source, R.id.rl_course_all_3, "field 'rl_course_all_3'", RelativeLayout.class);
    target.rv_course_all_1 = Utils.findRequiredViewAsType(source, R.id.rv_course_all_1, "field 'rv_course_all_1'", RecyclerView.class);
    target.rv_course_all_2 = Utils.findRequiredViewAsType(source, R.id.rv_course_all_2, "field 'rv_course_all_2'", RecyclerView.class);
    target.rv_course_all_3 = Utils.findRequiredViewAsType(source, R.id.rv_course_all_3, "field 'rv_course_all_3'", RecyclerView.class);
    target.sv_root = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'sv_root'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCourseSubFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the views, so a second unbind throws IllegalStateException instead
    // of running again.
    this.target = null;

    // Nulling every field drops the fragment's references to the views of its torn-down layout.
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;
    target.mPtrClassicFrameLayout = null;
    target.rl_course_all_1 = null;
    target.rl_course_all_2 = null;
    target.rl_course_all_3 = null;
    target.rv_course_all_1 = null;
    target.rv_course_all_2 = null;
    target.rv_course_all_3 = null;
    target.sv_root = null;
  }
}
