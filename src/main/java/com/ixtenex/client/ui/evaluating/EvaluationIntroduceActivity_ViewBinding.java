/*
 * Connects EvaluationIntroduceActivity to its layout views and click handling through the
 * butterknife library. The constructor looks up each required view by id in source, casts it to
 * the field's type and assigns it to the activity. It also routes clicks on the video overlay, the
 * start button and the back icon to onViewClicked. unbind reverses all of this by clearing the
 * fields and listeners, and may be called only once.
 */
package com.ixtenex.client.ui.evaluating;

import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtenex.client.R;

public class EvaluationIntroduceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that to detect a second call.
   */
  public EvaluationIntroduceActivity target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  public View viewLlVideo;

  public View viewBtnStart;

  /**
   * The back icon has no activity field; this reference exists only so its listener can be cleared
   * in unbind.
   */
  public View viewIvLeft;

  @UiThread
  public EvaluationIntroduceActivity_ViewBinding(final EvaluationIntroduceActivity target,
      View source) {
    this.target = target;

    View view;
    // The quoted text names the field or method in the library's error when a required view is
    // missing or has the wrong type.
    target.tv_appraisal_purpose = Utils.findRequiredViewAsType(source, R.id.tv_appraisal_purpose, "field 'tv_appraisal_purpose'", TextView.class);
    target.tv_action_on = Utils.findRequiredViewAsType(source, R.id.tv_action_on, "field 'tv_action_on'", TextView.class);
    target.tv_announcements = Utils.findRequiredViewAsType(source, R.id.tv_announcements, "field 'tv_announcements'", TextView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", SurfaceView.class);
    // ll_video is both a field and a click source, so it is looked up once, cast for the field and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.ll_video, "field 'll_video' and method 'onViewClicked'");
    target.ll_video = Utils.castView(view, R.id.ll_video, "field 'll_video'", RelativeLayout.class);
    viewLlVideo = view;
    // The debouncing listener drops clicks that come too soon after one it has already handled, so
    // a fast double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.head_container = Utils.findRequiredViewAsType(source, R.id.head_container, "field 'head_container'", RelativeLayout.class);
    target.tv_appraisal_purpose_tip = Utils.findRequiredViewAsType(source, R.id.tv_appraisal_purpose_tip, "field 'tv_appraisal_purpose_tip'", TextView.class);
    target.tv_action_on_tip = Utils.findRequiredViewAsType(source, R.id.tv_action_on_tip, "field 'tv_action_on_tip'", TextView.class);
    target.tv_announcements_tip = Utils.findRequiredViewAsType(source, R.id.tv_announcements_tip, "field 'tv_announcements_tip'", TextView.class);
    target.line_1 = Utils.findRequiredView(source, R.id.line_1, "field 'line_1'");
    target.line_2 = Utils.findRequiredView(source, R.id.line_2, "field 'line_2'");
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btn_start' and method 'onViewClicked'");
    target.btn_start = Utils.castView(view, R.id.btn_start, "field 'btn_start'", TextView.class);
    viewBtnStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only a listener is bound here; onViewClicked uses this id to finish the activity.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    viewIvLeft = view;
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
    EvaluationIntroduceActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_appraisal_purpose = null;
    target.tv_action_on = null;
    target.tv_announcements = null;
    target.videoView = null;
    target.ll_video = null;
    target.tvTitle = null;
    target.head_container = null;
    target.tv_appraisal_purpose_tip = null;
    target.tv_action_on_tip = null;
    target.tv_announcements_tip = null;
    target.line_1 = null;
    target.line_2 = null;
    target.btn_start = null;

    // Removing the listeners stops clicks from reaching the activity after unbind.
    viewLlVideo.setOnClickListener(null);
    viewLlVideo = null;
    viewBtnStart.setOnClickListener(null);
    viewBtnStart = null;
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
  }
}
