/*
 * Looks up the contracts activity's eight views by id in the given root view and stores them in
 * the activity's fields, then clears them again in unbind. The constructor needs the layout
 * already in source. unbind may run only once.
 */
package com.client.ytkorean.netschool.ui.Contracts;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomViewPager;
import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;
import com.client.ytkorean.netschool.R;

public class ContractsActivity_ViewBinding implements Unbinder {
  public ContractsActivity target;

  @UiThread
  public ContractsActivity_ViewBinding(ContractsActivity target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with the id or the view is not of the given class.
    // The quoted field name is what the error message reports.
    target.mNext = Utils.findRequiredViewAsType(source, R.id.tv_toNext, "field 'mNext'", TextView.class);
    target.mLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mLeft'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mClose'", ImageView.class);
    target.mPermissible = Utils.findRequiredViewAsType(source, R.id.tv_permissible, "field 'mPermissible'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.CustomViewPager, "field 'mViewPager'", CustomViewPager.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", ShadowRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractsActivity target = this.target;
    // A second unbind throws here, because the first one sets target to null before it clears the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the activity holds no references to its views.
    target.mNext = null;
    target.mLeft = null;
    target.mTitle = null;
    target.mClose = null;
    target.mPermissible = null;
    target.mViewPager = null;
    target.rlBottom = null;
    target.rlAll = null;
  }
}
