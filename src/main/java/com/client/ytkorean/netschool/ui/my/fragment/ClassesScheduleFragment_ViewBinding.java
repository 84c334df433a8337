/*
 * Links twelve views of ClassesScheduleFragment to the views carrying their ids in the given root,
 * among them an IndicatorSeekBar inside an IndicatorStayLayout, three unit and lesson texts and a
 * NestedRecyclerView of courses. unbind clears all twelve fields, and only once.
 */
package com.client.ytkorean.netschool.ui.my.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.NestedRecyclerView;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.widget.indicatorseekbar.IndicatorSeekBar;
import com.client.ytkorean.netschool.widget.indicatorseekbar.IndicatorStayLayout;

/**
 * Binds ClassesScheduleFragment's views (its @BindView fields and the intro icon ivIcon).
 */
public class ClassesScheduleFragment_ViewBinding implements Unbinder {
  public ClassesScheduleFragment target;

  @UiThread
  public ClassesScheduleFragment_ViewBinding(ClassesScheduleFragment target, View source) {
    this.target = target;

    target.iv_zhankai = Utils.findRequiredViewAsType(source, R.id.iv_zhankai, "field 'iv_zhankai'", ImageView.class);
    // indicator and indicator_container must be the project's IndicatorSeekBar and
    // IndicatorStayLayout widgets, not plain framework views, or the typed lookup fails.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", IndicatorSeekBar.class);
    target.rl_class_introduce = Utils.findRequiredViewAsType(source, R.id.rl_class_introduce, "field 'rl_class_introduce'", RelativeLayout.class);
    target.indicator_container = Utils.findRequiredViewAsType(source, R.id.indicator_container, "field 'indicator_container'", IndicatorStayLayout.class);
    target.v_indicator_bg = Utils.findRequiredViewAsType(source, R.id.v_indicator_bg, "field 'v_indicator_bg'", View.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.tv_unit_pos = Utils.findRequiredViewAsType(source, R.id.tv_unit_pos, "field 'tv_unit_pos'", TextView.class);
    target.tv_lessens_count = Utils.findRequiredViewAsType(source, R.id.tv_lessens_count, "field 'tv_lessens_count'", TextView.class);
    // bt_scroll is bound as a TextView, so the layout may use a TextView or any subclass such as
    // Button at that id.
    target.bt_scroll = Utils.findRequiredViewAsType(source, R.id.bt_scroll, "field 'bt_scroll'", TextView.class);
    // rv_course is typed as the library's NestedRecyclerView; a plain RecyclerView at rv_course
    // would fail the type check.
    target.rv_course = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rv_course'", NestedRecyclerView.class);
    target.ll_class_unit = Utils.findRequiredViewAsType(source, R.id.ll_class_unit, "field 'll_class_unit'", LinearLayout.class);
    // The field name ivIcon differs from its id iv_icon; the string passed along only names the
    // field in the error message.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassesScheduleFragment target = this.target;
    // A null target means unbind already ran; the guard throws rather than clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_zhankai = null;
    target.indicator = null;
    target.rl_class_introduce = null;
    target.indicator_container = null;
    target.v_indicator_bg = null;
    target.tv_unit = null;
    target.tv_unit_pos = null;
    target.tv_lessens_count = null;
    target.bt_scroll = null;
    target.rv_course = null;
    target.ll_class_unit = null;
    target.ivIcon = null;
  }
}
