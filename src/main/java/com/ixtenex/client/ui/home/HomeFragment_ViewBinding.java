/*
 * Connects HomeFragment to its inflated layout with ButterKnife. The constructor looks up each
 * view by id, assigns it to the fragment's public fields, and gives the four buttons a debouncing
 * click listener that forwards to onViewClicked. unbind reverses this, nulling every fragment
 * field and removing those listeners. The button views are also kept here, so their listeners can
 * still be detached after the fragment's fields are cleared. unbind may run only once per
 * instance.
 */
package com.ixtenex.client.ui.home;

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
import com.ixtenex.client.widgets.CircularProgressView;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  public HomeFragment target;

  /**
   * Own references to the clickable views, used only to detach listeners in unbind.
   */
  public View btTestView;
  public View btBeatPracticeView;
  public View btIntonationPracticeView;
  public View btAllVideoView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.pbFiftyTonesProogress = Utils.findRequiredViewAsType(source, R.id.pb_fifty_tones_proogress, "field 'pbFiftyTonesProogress'", CircularProgressView.class);
    target.tvStudyTime = Utils.findRequiredViewAsType(source, R.id.tv_study_time, "field 'tvStudyTime'", TextView.class);
    target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip_1, "field 'tvTip1'", TextView.class);
    target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip_2, "field 'tvTip2'", TextView.class);
    target.ivTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'ivTime'", ImageView.class);
    target.tvTip3 = Utils.findRequiredViewAsType(source, R.id.tv_tip_3, "field 'tvTip3'", TextView.class);
    target.tvTip4 = Utils.findRequiredViewAsType(source, R.id.tv_tip_4, "field 'tvTip4'", TextView.class);
    target.ivCenter = Utils.findRequiredViewAsType(source, R.id.iv_center, "field 'ivCenter'", ImageView.class);
    // Each clickable view is found first, then cast, stored and given a listener. The debouncing
    // listener ignores a repeat click that arrives before it re-enables, so rapid taps call
    // onViewClicked once.
    view = Utils.findRequiredView(source, R.id.bt_test, "field 'btTest' and method 'onViewClicked'");
    target.btTest = Utils.castView(view, R.id.bt_test, "field 'btTest'", ShadowRelativeLayout.class);
    btTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.btAllPractice = Utils.findRequiredViewAsType(source, R.id.bt_all_practice, "field 'btAllPractice'", TextView.class);
    target.tvTip6 = Utils.findRequiredViewAsType(source, R.id.tv_tip_6, "field 'tvTip6'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_beat_practice, "field 'btBeatPractice' and method 'onViewClicked'");
    target.btBeatPractice = Utils.castView(view, R.id.bt_beat_practice, "field 'btBeatPractice'", ShadowRelativeLayout.class);
    btBeatPracticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTip8 = Utils.findRequiredViewAsType(source, R.id.tv_tip_8, "field 'tvTip8'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_intonation_practice, "field 'btIntonationPractice' and method 'onViewClicked'");
    target.btIntonationPractice = Utils.castView(view, R.id.bt_intonation_practice, "field 'btIntonationPractice'", ShadowRelativeLayout.class);
    btIntonationPracticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_all_video, "field 'btAllVideo' and method 'onViewClicked'");
    // bt_all_video is bound as a TextView, unlike the other three buttons, which are
    // ShadowRelativeLayout.
    target.btAllVideo = Utils.castView(view, R.id.bt_all_video, "field 'btAllVideo'", TextView.class);
    btAllVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and cleared before any field is touched, so a second call reaches the
    // guard and throws.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbFiftyTonesProogress = null;
    target.tvStudyTime = null;
    target.tvTip1 = null;
    target.tvTip2 = null;
    target.ivTime = null;
    target.tvTip3 = null;
    target.tvTip4 = null;
    target.ivCenter = null;
    target.btTest = null;
    target.btAllPractice = null;
    target.tvTip6 = null;
    target.btBeatPractice = null;
    target.tvTip8 = null;
    target.btIntonationPractice = null;
    target.btAllVideo = null;
    target.mRecycleView = null;

    // Listeners are removed through the stored views because the fragment's button fields are
    // already null at this point.
    btTestView.setOnClickListener(null);
    btTestView = null;
    btBeatPracticeView.setOnClickListener(null);
    btBeatPracticeView = null;
    btIntonationPracticeView.setOnClickListener(null);
    btIntonationPracticeView = null;
    btAllVideoView.setOnClickListener(null);
    btAllVideoView = null;
  }
}
