/*
 * Looks up CourseCenterFragment's views in the given root, stores them in its fields, and sets
 * each back to null in unbind. The views make up a pull-to-refresh scroll view that holds a user
 * header (avatar, name and two tips) and a recommendation list. It also holds three course
 * sections, interest, English interest and open, each with a container, a tab list, a course list
 * and two tip texts, plus an agreement button.
 */
package com.client.ytkorean.netschool.ui.center.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.NestedRecyclerView;
import com.client.ytkorean.netschool.R;
import com.makeramen.roundedimageview.RoundedImageView;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Binds CourseCenterFragment's views. Nothing opens that fragment (the main screen shows NewCourseCenterFragment), and the layout it names is NewCourseCenterFragment's.
 */
public class CourseCenterFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between construction and unbind; unbind treats null here as a sign that it
   * has already been called.
   */
  public CourseCenterFragment target;

  @UiThread
  public CourseCenterFragment_ViewBinding(CourseCenterFragment target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException with the quoted field description if its
    // id is absent or its view has another type. All 23 ids must therefore be present in the
    // inflated layout.
    target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrClassicFrameLayout, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.sv_root = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'sv_root'", ScrollView.class);
    // iv_avatar is requested as a makeramen RoundedImageView, so a plain ImageView under that id
    // fails the type check.
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", RoundedImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_tip_1 = Utils.findRequiredViewAsType(source, R.id.tv_tip_1, "field 'tv_tip_1'", TextView.class);
    target.tv_tip_2 = Utils.findRequiredViewAsType(source, R.id.tv_tip_2, "field 'tv_tip_2'", TextView.class);
    // rv_recommend alone is a NestedRecyclerView; the three tab lists and the three course lists
    // are plain RecyclerViews.
    target.rv_recommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rv_recommend'", NestedRecyclerView.class);
    // Each section's container is bound separately from its tab list and course list, so the
    // fragment can reach the whole section as one view.
    target.rl_interest_course = Utils.findRequiredViewAsType(source, R.id.rl_interest_course, "field 'rl_interest_course'", RelativeLayout.class);
    target.rv_interest_course_tab = Utils.findRequiredViewAsType(source, R.id.rv_interest_course_tab, "field 'rv_interest_course_tab'", RecyclerView.class);
    target.rv_interest_course = Utils.findRequiredViewAsType(source, R.id.rv_interest_course, "field 'rv_interest_course'", RecyclerView.class);
    target.rl_interest_course_en = Utils.findRequiredViewAsType(source, R.id.rl_interest_course_en, "field 'rl_interest_course_en'", RelativeLayout.class);
    target.rv_interest_course_en_tab = Utils.findRequiredViewAsType(source, R.id.rv_interest_course_en_tab, "field 'rv_interest_course_en_tab'", RecyclerView.class);
    target.rv_interest_course_en = Utils.findRequiredViewAsType(source, R.id.rv_interest_course_en, "field 'rv_interest_course_en'", RecyclerView.class);
    target.rl_open_course = Utils.findRequiredViewAsType(source, R.id.rl_open_course, "field 'rl_open_course'", RelativeLayout.class);
    target.rv_open_course_tab = Utils.findRequiredViewAsType(source, R.id.rv_open_course_tab, "field 'rv_open_course_tab'", RecyclerView.class);
    target.rv_open_course = Utils.findRequiredViewAsType(source, R.id.rv_open_course, "field 'rv_open_course'", RecyclerView.class);
    // bt_agreement is bound as a TextView, so any TextView subclass in the layout, a Button for
    // example, passes the type check.
    target.bt_agreement = Utils.findRequiredViewAsType(source, R.id.bt_agreement, "field 'bt_agreement'", TextView.class);
    target.tv_interest_course_tip_1 = Utils.findRequiredViewAsType(source, R.id.tv_interest_course_tip_1, "field 'tv_interest_course_tip_1'", TextView.class);
    target.tv_interest_course_tip_2 = Utils.findRequiredViewAsType(source, R.id.tv_interest_course_tip_2, "field 'tv_interest_course_tip_2'", TextView.class);
    target.tv_interest_course_en_tip_1 = Utils.findRequiredViewAsType(source, R.id.tv_interest_course_en_tip_1, "field 'tv_interest_course_en_tip_1'", TextView.class);
    target.tv_interest_course_en_tip_2 = Utils.findRequiredViewAsType(source, R.id.tv_interest_course_en_tip_2, "field 'tv_interest_course_en_tip_2'", TextView.class);
    target.tv_open_course_tip_1 = Utils.findRequiredViewAsType(source, R.id.tv_open_course_tip_1, "field 'tv_open_course_tip_1'", TextView.class);
    target.tv_open_course_tip_2 = Utils.findRequiredViewAsType(source, R.id.tv_open_course_tip_2, "field 'tv_open_course_tip_2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first makes any later unbind throw instead of nulling the fields a
    // second time.
    this.target = null;

    // All 23 fields are reset, so the fragment keeps no views of a layout that has been torn down.
    target.mPtrClassicFrameLayout = null;
    target.sv_root = null;
    target.iv_avatar = null;
    target.tv_name = null;
    target.tv_tip_1 = null;
    target.tv_tip_2 = null;
    target.rv_recommend = null;
    target.rl_interest_course = null;
    target.rv_interest_course_tab = null;
    target.rv_interest_course = null;
    target.rl_interest_course_en = null;
    target.rv_interest_course_en_tab = null;
    target.rv_interest_course_en = null;
    target.rl_open_course = null;
    target.rv_open_course_tab = null;
    target.rv_open_course = null;
    target.bt_agreement = null;
    target.tv_interest_course_tip_1 = null;
    target.tv_interest_course_tip_2 = null;
    target.tv_interest_course_en_tip_1 = null;
    target.tv_interest_course_en_tip_2 = null;
    target.tv_open_course_tip_1 = null;
    target.tv_open_course_tip_2 = null;
  }
}
