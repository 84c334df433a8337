/*
 * Connects PhoneAreaActivity's header and list fields to views found by id in the source view, and
 * routes taps on the left header image to the activity's no-argument onViewClicked. The
 * constructor fills the fields and keeps the clickable view in viewIvLeft. unbind later nulls
 * every field and detaches that listener, so the constructor and unbind must be kept in step
 * whenever a view is added or removed.
 */
package com.ixtenex.client.ui.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtenex.client.R;

public class PhoneAreaActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  public PhoneAreaActivity target;

  /**
   * Kept only so unbind can remove the click listener from the same view object.
   */
  public View viewIvLeft;

  @UiThread
  public PhoneAreaActivity_ViewBinding(final PhoneAreaActivity target, View source) {
    this.target = target;

    View view;
    // Fetched as a plain View first because the same object is both cast into ivLeft and given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
    target.ivLeft2 = Utils.findRequiredViewAsType(source, R.id.iv_left2, "field 'ivLeft2'", ImageView.class);
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.headContainer = Utils.findRequiredViewAsType(source, R.id.head_container, "field 'headContainer'", RelativeLayout.class);
    target.headAll = Utils.findRequiredViewAsType(source, R.id.head_all, "field 'headAll'", LinearLayout.class);
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
    target.rvArea = Utils.findRequiredViewAsType(source, R.id.rv_area, "field 'rvArea'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneAreaActivity target = this.target;
    // A second unbind call fails here rather than running the null-outs twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.ivLeft2 = null;
    target.tvHeadback = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.headContainer = null;
    target.headAll = null;
    target.tvLine = null;
    target.rvArea = null;

    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
  }
}
