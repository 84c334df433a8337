/*
 * Looks up the recommended-course list in the fragment's root view and stores it on the fragment;
 * unbind() drops it again. Create one binding per view and call unbind() only once, because a
 * second call throws.
 */
package com.client.ytkorean.netschool.ui.my.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.NestedRecyclerView;
import com.client.ytkorean.netschool.R;

public class RecommendCourseSubFragment_ViewBinding implements Unbinder {
  public RecommendCourseSubFragment target;

  @UiThread
  public RecommendCourseSubFragment_ViewBinding(RecommendCourseSubFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout has no rv_recommend_course or that view is not a
    // NestedRecyclerView, so a layout change fails here.
    target.rv_recommend_course = Utils.findRequiredViewAsType(source, R.id.rv_recommend_course, "field 'rv_recommend_course'", NestedRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendCourseSubFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_recommend_course = null;
  }
}
