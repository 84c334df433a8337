/*
 * Connects a SingPracticeActivity to its layout. The constructor finds fourteen views under the
 * given root view and stores each one in a field of the activity. Five of those views also get a
 * debounced click listener that forwards to the activity's onViewClicked. unbind undoes both
 * steps, clearing the activity's view fields and removing the listeners, and it can succeed only
 * once per binding.
 */
package com.ixtenex.client.ui.practice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixtenex.client.R;
import com.ixtenex.client.ui.practice.widgets.IntonationPracticeView;
import com.ixtenex.client.widgets.SaleProgressView;
import com.ixtenex.client.widgets.lyrics.widget.ManyLyricsView;

public class SingPracticeActivity_ViewBinding implements Unbinder {
  public SingPracticeActivity target;

  /**
   * The clickable views are kept here as well as in the activity, so unbind can still remove their
   * listeners after it has nulled the activity's fields.
   */
  public View viewIvLeft;

  public View viewBtPlay;

  public View viewBtOriginalSinging;

  public View viewBtReplay;

  public View viewLlReady;

  @UiThread
  public SingPracticeActivity_ViewBinding(final SingPracticeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found under source, and the description string
    // names the field in that error.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'iv_left' and method 'onViewClicked'");
    // castView throws if the found view is not an instance of the requested class.
    target.iv_left = Utils.castView(view, R.id.iv_left, "field 'iv_left'", ImageView.class);
    viewIvLeft = view;
    // The debouncing listener drops clicks that arrive while an earlier click is still being
    // handled, so rapid taps call onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five clickable views call the same method with the clicked view, so the activity has
        // to tell them apart by v.
        target.onViewClicked(v);
      }
    });
    target.mLyc = Utils.findRequiredViewAsType(source, R.id.mLyc, "field 'mLyc'", ManyLyricsView.class);
    target.head_container = Utils.findRequiredViewAsType(source, R.id.head_container, "field 'head_container'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_play, "field 'bt_play' and method 'onViewClicked'");
    target.bt_play = Utils.castView(view, R.id.bt_play, "field 'bt_play'", ImageView.class);
    viewBtPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_original_singing, "field 'bt_original_singing' and method 'onViewClicked'");
    target.bt_original_singing = Utils.castView(view, R.id.bt_original_singing, "field 'bt_original_singing'", LinearLayout.class);
    viewBtOriginalSinging = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_replay, "field 'bt_replay' and method 'onViewClicked'");
    target.bt_replay = Utils.castView(view, R.id.bt_replay, "field 'bt_replay'", LinearLayout.class);
    viewBtReplay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_original_singing = Utils.findRequiredViewAsType(source, R.id.iv_original_singing, "field 'iv_original_singing'", ImageView.class);
    target.tv_original_singing = Utils.findRequiredViewAsType(source, R.id.tv_original_singing, "field 'tv_original_singing'", TextView.class);
    target.mIP = Utils.findRequiredViewAsType(source, R.id.mIP, "field 'mIP'", IntonationPracticeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.sp = Utils.findRequiredViewAsType(source, R.id.sp, "field 'sp'", SaleProgressView.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_ready, "field 'll_ready' and method 'onViewClicked'");
    target.ll_ready = Utils.castView(view, R.id.ll_ready, "field 'll_ready'", LinearLayout.class);
    viewLlReady = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingPracticeActivity target = this.target;
    // target doubles as the "still bound" flag, so a second unbind fails here before it reaches
    // the already-cleared listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_left = null;
    target.mLyc = null;
    target.head_container = null;
    target.bt_play = null;
    target.bt_original_singing = null;
    target.bt_replay = null;
    target.iv_original_singing = null;
    target.tv_original_singing = null;
    target.mIP = null;
    target.tvTitle = null;
    target.sp = null;
    target.iv_avatar = null;
    target.ll_ready = null;
    target.tv_num = null;

    // Each listener captures the activity, so clearing it stops a view that outlives the activity
    // from keeping that activity reachable.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewBtPlay.setOnClickListener(null);
    viewBtPlay = null;
    viewBtOriginalSinging.setOnClickListener(null);
    viewBtOriginalSinging = null;
    viewBtReplay.setOnClickListener(null);
    viewBtReplay = null;
    viewLlReady.setOnClickListener(null);
    viewLlReady = null;
  }
}
