/*
 * Wires an EvaluationRhythmActivity's views and clicks to a layout through ButterKnife. The
 * constructor finds each required view in source and assigns it to the activity's fields. It also
 * attaches debounced click listeners to the switch button and the left icon, both of which call
 * onViewClicked. unbind later nulls those fields and detaches the listeners. The constructor must
 * run first, and unbind may run only once.
 */
package com.ixtenex.client.ui.evaluating;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtenex.client.R;
import com.ixtenex.client.ui.evaluating.widgets.RhythmEvaluationView;

public class EvaluationRhythmActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets this to null, which also marks the binding as cleared.
   */
  public EvaluationRhythmActivity target;

  /**
   * Kept apart from target.btn_switch so unbind can still reach the view after the activity field
   * is nulled.
   */
  public View btnSwitchView;
  public View ivLeftView;

  @UiThread
  public EvaluationRhythmActivity_ViewBinding(final EvaluationRhythmActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the id is missing or the view has another type,
    // and the quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.head_container = Utils.findRequiredViewAsType(source, R.id.head_container, "field 'head_container'", RelativeLayout.class);
    target.mRE = Utils.findRequiredViewAsType(source, R.id.mRE, "field 'mRE'", RhythmEvaluationView.class);
    target.tv_bat = Utils.findRequiredViewAsType(source, R.id.tv_bat, "field 'tv_bat'", TextView.class);
    target.iv_music_score = Utils.findRequiredViewAsType(source, R.id.iv_music_score, "field 'iv_music_score'", ImageView.class);
    View view;
    // Looked up once as a plain View so the same instance becomes the cast field value and also
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.btn_switch, "field 'btn_switch' and method 'onViewClicked'");
    target.btn_switch = Utils.castView(view, R.id.btn_switch, "field 'btn_switch'", TextView.class);
    btnSwitchView = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, so rapid taps reach
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_left only routes clicks to onViewClicked and has no activity field, so ivLeftView is the
    // only reference to it.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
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
    EvaluationRhythmActivity target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iv_right = null;
    target.head_container = null;
    target.mRE = null;
    target.tv_bat = null;
    target.iv_music_score = null;
    target.btn_switch = null;

    // The anonymous listeners capture target, so removing them stops clicks from reaching the
    // activity after unbind.
    btnSwitchView.setOnClickListener(null);
    btnSwitchView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
