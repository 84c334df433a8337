/*
 * Binds MainActivity's four view fields from the inflated layout by id, and clears them again on
 * unbind.
 */
package com.ixtenex.client.ui.main;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.ixtenex.client.R;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change shows up at bind time.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", CustomViewPager.class);
    target.mRgGroup = Utils.findRequiredViewAsType(source, R.id.mRgGroup, "field 'mRgGroup'", RadioGroup.class);
    target.mRbHome = Utils.findRequiredViewAsType(source, R.id.mRbHome, "field 'mRbHome'", RadioButton.class);
    target.mRbMe = Utils.findRequiredViewAsType(source, R.id.mRbMe, "field 'mRbMe'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mRgGroup = null;
    target.mRbHome = null;
    target.mRbMe = null;
  }
}
