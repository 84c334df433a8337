/*
 * Wires twenty-three views of the class course screen into the activity's fields. They include the
 * video player and the texts and image views for live, tips and going back. They also cover the
 * two bars rl_video_bottom and rl_video_bottom_sign_up, the lesson index, collection and feedback
 * controls, the tab layout with its pager, and ll_tip_bottom with btBuyNow. unbind sets all
 * twenty-three back to null; it may be called only once, and only after the constructor.
 */
package com.client.ytkorean.netschool.ui.my.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomSlidingTabLayout;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.NormalGSYVideoPlayer;
import com.client.ytkorean.netschool.R;

/**
 * Binds ClassesCourseActivity's views; its clicks are set in initView.
 */
public class ClassesCourseActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by the first unbind; a null here is how unbind detects a
   * repeated call.
   */
  public ClassesCourseActivity target;

  /**
   * Runs on the main thread; each lookup throws IllegalStateException naming the field when its id
   * is absent from source or the view is of another class, so the layout must keep every one of
   * these ids.
   */
  @UiThread
  public ClassesCourseActivity_ViewBinding(ClassesCourseActivity target, View source) {
    this.target = target;

    // The view with this id must be the NormalGSYVideoPlayer widget; any other view class fails
    // the cast.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayer'", NormalGSYVideoPlayer.class);
    target.tv_live_tip = Utils.findRequiredViewAsType(source, R.id.tv_live_tip, "field 'tv_live_tip'", TextView.class);
    // Clickable fields here are bound as TextView, ImageView or LinearLayout; changing a widget's
    // type in the layout means changing the class here and the field's declared type together.
    target.bn_live = Utils.findRequiredViewAsType(source, R.id.bn_live, "field 'bn_live'", TextView.class);
    target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", ImageView.class);
    target.ll_audition = Utils.findRequiredViewAsType(source, R.id.ll_audition, "field 'll_audition'", LinearLayout.class);
    target.tv_classes_audition = Utils.findRequiredViewAsType(source, R.id.tv_classes_audition, "field 'tv_classes_audition'", TextView.class);
    target.ll_tip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'll_tip'", LinearLayout.class);
    target.tv_tip_record = Utils.findRequiredViewAsType(source, R.id.tv_tip_record, "field 'tv_tip_record'", TextView.class);
    target.bt_go_last = Utils.findRequiredViewAsType(source, R.id.bt_go_last, "field 'bt_go_last'", TextView.class);
    target.bt_hide = Utils.findRequiredViewAsType(source, R.id.bt_hide, "field 'bt_hide'", ImageView.class);
    target.rl_video_bottom = Utils.findRequiredViewAsType(source, R.id.rl_video_bottom, "field 'rl_video_bottom'", RelativeLayout.class);
    target.tv_video_title = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tv_video_title'", TextView.class);
    target.tv_apply_count = Utils.findRequiredViewAsType(source, R.id.tv_apply_count, "field 'tv_apply_count'", TextView.class);
    target.tv_online_count = Utils.findRequiredViewAsType(source, R.id.tv_online_count, "field 'tv_online_count'", TextView.class);
    // This field is checked as a LinearLayout, while rl_video_bottom is checked as a
    // RelativeLayout; each field's class must match its own view in the layout.
    target.rl_video_bottom_sign_up = Utils.findRequiredViewAsType(source, R.id.rl_video_bottom_sign_up, "field 'rl_video_bottom_sign_up'", LinearLayout.class);
    target.tv_video_title_sign_up = Utils.findRequiredViewAsType(source, R.id.tv_video_title_sign_up, "field 'tv_video_title_sign_up'", TextView.class);
    target.tv_lessens_index = Utils.findRequiredViewAsType(source, R.id.tv_lessens_index, "field 'tv_lessens_index'", TextView.class);
    target.bt_collection = Utils.findRequiredViewAsType(source, R.id.bt_collection, "field 'bt_collection'", TextView.class);
    target.bt_feedback = Utils.findRequiredViewAsType(source, R.id.bt_feedback, "field 'bt_feedback'", LinearLayout.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", CustomSlidingTabLayout.class);
    target.vp_classes = Utils.findRequiredViewAsType(source, R.id.vp_classes, "field 'vp_classes'", CustomViewPager.class);
    target.ll_tip_bottom = Utils.findRequiredViewAsType(source, R.id.ll_tip_bottom, "field 'll_tip_bottom'", FrameLayout.class);
    target.btBuyNow = Utils.findRequiredViewAsType(source, R.id.bt_buy_now, "field 'btBuyNow'", TextView.class);
  }

  /**
   * Overrides must call super, and only the first call succeeds.
   */
  @Override
  @CallSuper
  public void unbind() {
    ClassesCourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields in the order they were bound, so after unbind every one of them reads null
    // and the activity keeps no view from this layout.
    target.videoPlayer = null;
    target.tv_live_tip = null;
    target.bn_live = null;
    target.bt_back = null;
    target.ll_audition = null;
    target.tv_classes_audition = null;
    target.ll_tip = null;
    target.tv_tip_record = null;
    target.bt_go_last = null;
    target.bt_hide = null;
    target.rl_video_bottom = null;
    target.tv_video_title = null;
    target.tv_apply_count = null;
    target.tv_online_count = null;
    target.rl_video_bottom_sign_up = null;
    target.tv_video_title_sign_up = null;
    target.tv_lessens_index = null;
    target.bt_collection = null;
    target.bt_feedback = null;
    target.tab_layout = null;
    target.vp_classes = null;
    target.ll_tip_bottom = null;
    target.btBuyNow = null;
  }
}
