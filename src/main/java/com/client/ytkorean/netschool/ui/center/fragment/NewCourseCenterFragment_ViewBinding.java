/*
 * Fills twelve view fields of the course center fragment from its inflated view: the pager and tab
 * layout, a rounded image view, six TextViews, the sticky nested scroll layout and two
 * RelativeLayouts. unbind nulls the same twelve. The constructor must run before unbind, and
 * unbind may run only once.
 */
package com.client.ytkorean.netschool.ui.center.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomSlidingTabLayout;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout;
import com.client.ytkorean.netschool.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class NewCourseCenterFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; unbind sets it to null first, which is how a
   * repeated call is detected.
   */
  public NewCourseCenterFragment target;

  @UiThread
  public NewCourseCenterFragment_ViewBinding(NewCourseCenterFragment target, View source) {
    this.target = target;

    // Every lookup throws when the id is absent from source or the view is not of the given class,
    // and the quoted string names the field in that error.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", CustomViewPager.class);
    target.mTableLayout = Utils.findRequiredViewAsType(source, R.id.mTableLayout, "field 'mTableLayout'", CustomSlidingTabLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip_1, "field 'tvTip1'", TextView.class);
    target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip_2, "field 'tvTip2'", TextView.class);
    target.btGo = Utils.findRequiredViewAsType(source, R.id.bt_go, "field 'btGo'", TextView.class);
    target.bt1v1Subscribe = Utils.findRequiredViewAsType(source, R.id.bt_1v1_subscribe, "field 'bt1v1Subscribe'", TextView.class);
    target.btAgreement = Utils.findRequiredViewAsType(source, R.id.bt_agreement, "field 'btAgreement'", TextView.class);
    target.mStickyNestedScrollLayout = Utils.findRequiredViewAsType(source, R.id.sticky_nested_scroll_layout, "field 'mStickyNestedScrollLayout'", StickyNestedScrollLayout.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.llTopLeft = Utils.findRequiredViewAsType(source, R.id.ll_top_left, "field 'llTopLeft'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCourseCenterFragment target = this.target;
    // Guards against a second unbind: by then target has been set to null, so the call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once released, these fields read null in the fragment, so any code that touches them after
    // unbind must check first.
    target.mViewPager = null;
    target.mTableLayout = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvTip1 = null;
    target.tvTip2 = null;
    target.btGo = null;
    target.bt1v1Subscribe = null;
    target.btAgreement = null;
    target.mStickyNestedScrollLayout = null;
    target.rlRoot = null;
    target.llTopLeft = null;
  }
}
