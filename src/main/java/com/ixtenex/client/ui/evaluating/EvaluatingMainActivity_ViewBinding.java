/*
 * Connects EvaluatingMainActivity to its layout. The constructor looks up three required views
 * into the activity's fields and gives five clickable views debouncing listeners. All of these
 * listeners forward to onViewClicked, which tells the views apart by id. unbind undoes both steps
 * and may run only once per binding.
 */
package com.ixtenex.client.ui.evaluating;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtenex.client.R;
import com.ixtenex.client.widgets.radarview.RadarView;

public class EvaluatingMainActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  public EvaluatingMainActivity target;

  /**
   * Each clickable view is kept so that unbind can remove its listener.
   */
  public View ivLeftView;

  public View btIntonationView;

  public View btBreathView;

  public View btRhythmView;

  public View btStartPracticeView;

  @UiThread
  public EvaluatingMainActivity_ViewBinding(final EvaluatingMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRadarView = Utils.findRequiredViewAsType(source, R.id.mRadarView, "field 'mRadarView'", RadarView.class);
    target.head_container = Utils.findRequiredViewAsType(source, R.id.head_container, "field 'head_container'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeftView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_intonation, "method 'onViewClicked'");
    btIntonationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_breath, "method 'onViewClicked'");
    btBreathView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_rhythm, "method 'onViewClicked'");
    btRhythmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_start_practice, "method 'onViewClicked'");
    btStartPracticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluatingMainActivity target = this.target;
    // A second unbind fails here instead of touching views it already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mRadarView = null;
    target.head_container = null;

    // Listeners are removed before the references are dropped, so the views stop reaching the
    // activity through them.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    btIntonationView.setOnClickListener(null);
    btIntonationView = null;
    btBreathView.setOnClickListener(null);
    btBreathView = null;
    btRhythmView.setOnClickListener(null);
    btRhythmView = null;
    btStartPracticeView.setOnClickListener(null);
    btStartPracticeView = null;
  }
}
