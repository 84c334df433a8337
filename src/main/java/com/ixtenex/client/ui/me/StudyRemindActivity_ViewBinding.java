/*
 * Butter Knife binding for StudyRemindActivity. The constructor sets tvTitle from source and
 * routes back-arrow clicks to onViewClicked, where the activity finishes. unbind clears the title
 * field and the listener once; calling it again throws IllegalStateException.
 */
package com.ixtenex.client.ui.me;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtenex.client.R;

/**
 * Binds the title and routes back-arrow clicks to onViewClicked.
 */
public class StudyRemindActivity_ViewBinding implements Unbinder {
  public StudyRemindActivity target;

  /**
   * Kept only so that unbind can remove its listener, because the arrow is not stored on the
   * activity.
   */
  public View ivLeftView;

  @UiThread
  public StudyRemindActivity_ViewBinding(final StudyRemindActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyRemindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target marks the binding as cleared, so the guard above rejects a second call.
    this.target = null;

    target.tvTitle = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
