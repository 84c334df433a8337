/*
 * Links PracticeFinishActivity's fields and click handling to the views in its layout, in the
 * Butter Knife style. The constructor finds each view in source, stores it in the activity's
 * public fields, and sends clicks on iv_left, btn_re, btn_share and bt_into to
 * target.onViewClicked. It keeps its own references to those four clickable views so that unbind
 * can detach their listeners. unbind must be called at most once.
 */
package com.ixtenex.client.ui.practice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtenex.client.R;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class PracticeFinishActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call sees that null and throws.
   */
  public PracticeFinishActivity target;

  public View ivLeftView;

  public View btnReView;

  public View btnShareView;

  public View btIntoView;

  @UiThread
  public PracticeFinishActivity_ViewBinding(final PracticeFinishActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source. The text given here is only used
    // in that error message.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'iv_left' and method 'onViewClicked'");
    target.iv_left = Utils.castView(view, R.id.iv_left, "field 'iv_left'", ImageView.class);
    ivLeftView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_song_name = Utils.findRequiredViewAsType(source, R.id.tv_song_name, "field 'tv_song_name'", TextView.class);
    target.tv_all_count = Utils.findRequiredViewAsType(source, R.id.tv_all_count, "field 'tv_all_count'", TextView.class);
    target.tv_all_time = Utils.findRequiredViewAsType(source, R.id.tv_all_time, "field 'tv_all_time'", TextView.class);
    target.iv_level = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'iv_level'", ImageView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.sl_rhythm = Utils.findRequiredViewAsType(source, R.id.sl_rhythm, "field 'sl_rhythm'", ShadowRelativeLayout.class);
    target.tv_song_name_2 = Utils.findRequiredViewAsType(source, R.id.tv_song_name_2, "field 'tv_song_name_2'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // btn_re, btn_share and bt_into are kept only as click sources, not as fields on the activity.
    view = Utils.findRequiredView(source, R.id.btn_re, "method 'onViewClicked'");
    btnReView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_into, "method 'onViewClicked'");
    btIntoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeFinishActivity target = this.target;
    // Binding twice and unbinding twice are not supported; the second unbind fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners drops the links between the binding, the views and the
    // activity, so none of them keeps the others alive after the screen ends.
    target.iv_left = null;
    target.tvTitle = null;
    target.tv_song_name = null;
    target.tv_all_count = null;
    target.tv_all_time = null;
    target.iv_level = null;
    target.tv_score = null;
    target.sl_rhythm = null;
    target.tv_song_name_2 = null;
    target.rv = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    btnReView.setOnClickListener(null);
    btnReView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    btIntoView.setOnClickListener(null);
    btIntoView = null;
  }
}
