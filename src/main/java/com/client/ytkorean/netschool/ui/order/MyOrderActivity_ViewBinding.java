/*
 * Fills five view fields of the orders screen from its root view: the header's back icon, title
 * and container, plus the pager of order tabs and its tab strip. The constructor must run before
 * the activity reads those fields. unbind() must run once, when the views go away, and a second
 * call throws.
 */
package com.client.ytkorean.netschool.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomSlidingTabLayout;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.netschool.R;

/**
 * Binds the @BindView fields of MyOrderActivity.
 */
public class MyOrderActivity_ViewBinding implements Unbinder {
  public MyOrderActivity target;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target, View source) {
    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.headContainer = Utils.findRequiredViewAsType(source, R.id.head_container, "field 'headContainer'", RelativeLayout.class);
    // The pager and the tab strip are both bound here, so the activity can link them once the
    // constructor returns.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'mViewPager'", CustomViewPager.class);
    target.mTabView = Utils.findRequiredViewAsType(source, R.id.tab_view, "field 'mTabView'", CustomSlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind() stop at the null check
    // above.
    this.target = null;

    // Nulling the fields lets the old views be collected while the activity lives on; any code
    // that reads them after this gets null.
    target.ivLeft = null;
    target.tvTitle = null;
    target.headContainer = null;
    target.mViewPager = null;
    target.mTabView = null;
  }
}
