/*
 * Binds the main screen's radio group, its three radio buttons and the pager from the activity's
 * root view, and nulls them again on unbind.
 */
package com.client.ytkorean.netschool.ui.main;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.netschool.R;

public class NetSchoolMainActivity_ViewBinding implements Unbinder {
  public NetSchoolMainActivity target;

  /**
   * Must run on the main thread; every id must be present in source with the stated class, or
   * construction throws naming the field.
   */
  @UiThread
  public NetSchoolMainActivity_ViewBinding(NetSchoolMainActivity target, View source) {
    this.target = target;

    target.rg_group = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'rg_group'", RadioGroup.class);
    target.rb_my_course = Utils.findRequiredViewAsType(source, R.id.rb_my_course, "field 'rb_my_course'", RadioButton.class);
    target.rb_my_1v1 = Utils.findRequiredViewAsType(source, R.id.rb_my_1v1, "field 'rb_my_1v1'", RadioButton.class);
    target.rb_curriculum_center = Utils.findRequiredViewAsType(source, R.id.rb_curriculum_center, "field 'rb_curriculum_center'", RadioButton.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", CustomViewPager.class);
  }

  /**
   * Subclasses overriding this must call super; the check below makes a second call throw
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    NetSchoolMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's fields read null, so code touching them after unbind must check
    // first.
    target.rg_group = null;
    target.rb_my_course = null;
    target.rb_my_1v1 = null;
    target.rb_curriculum_center = null;
    target.mViewPager = null;
  }
}
