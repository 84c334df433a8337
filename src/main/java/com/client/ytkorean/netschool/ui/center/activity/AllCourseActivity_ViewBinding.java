/*
 * Binds AllCourseActivity's tab strip and view pager to its fields, and sets both back to null in
 * unbind.
 */
package com.client.ytkorean.netschool.ui.center.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomSlidingTabLayout;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.netschool.R;

public class AllCourseActivity_ViewBinding implements Unbinder {
  public AllCourseActivity target;

  /**
   * Both views must exist in source with these ids and types; otherwise findRequiredViewAsType
   * throws an exception that names the field given in its description argument.
   */
  @UiThread
  public AllCourseActivity_ViewBinding(AllCourseActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", CustomSlidingTabLayout.class);
    target.mVpBottom = Utils.findRequiredViewAsType(source, R.id.mVpBottom, "field 'mVpBottom'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCourseActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding is unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mVpBottom = null;
  }
}
