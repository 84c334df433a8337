/*
 * Links PracticeListActivity's header, tab layout and pager fields to the views in its layout, and
 * sends clicks on iv_left to target.onViewClicked. Only iv_left is kept as a click source, so
 * unbind detaches just that one listener after clearing the activity fields.
 */
package com.ixtenex.client.ui.practice;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomSlidingTabLayout;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.ixtenex.client.R;

public class PracticeListActivity_ViewBinding implements Unbinder {
  public PracticeListActivity target;

  public View ivLeftView;

  @UiThread
  public PracticeListActivity_ViewBinding(final PracticeListActivity target, View source) {
    this.target = target;

    View view;
    // Missing views make findRequiredView throw; the text is only used in that error message.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'iv_left' and method 'onViewClicked'");
    target.iv_left = Utils.castView(view, R.id.iv_left, "field 'iv_left'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv_right is bound without a listener here because initView sets its click handling itself.
    target.head_container = Utils.findRequiredViewAsType(source, R.id.head_container, "field 'head_container'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", CustomSlidingTabLayout.class);
    target.vp_bottom = Utils.findRequiredViewAsType(source, R.id.vp_bottom, "field 'vp_bottom'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeListActivity target = this.target;
    // A second unbind call throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_left = null;
    target.head_container = null;
    target.tvTitle = null;
    target.iv_right = null;
    target.tab_layout = null;
    target.vp_bottom = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
