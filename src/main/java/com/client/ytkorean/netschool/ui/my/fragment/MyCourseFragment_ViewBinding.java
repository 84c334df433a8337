/*
 * Links the twenty-seven view fields of MyCourseFragment to views found by id in the given root.
 * They cover the header, the order, feedback and setting entries, and the pull-to-refresh frame
 * around the scroll view. They also cover the three study figures, the important-notice block with
 * its contract list, the mStag views, the class and one-to-one lists with their all buttons, an
 * empty view and the recommendation list. unbind nulls every field once, so the fragment keeps no
 * bound view after release.
 */
package com.client.ytkorean.netschool.ui.my.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Binds MyCourseFragment's views; its clicks are set in initView.
 */
public class MyCourseFragment_ViewBinding implements Unbinder {
  public MyCourseFragment target;

  @UiThread
  public MyCourseFragment_ViewBinding(MyCourseFragment target, View source) {
    this.target = target;

    // Each lookup is required: if any of these ids is missing from the layout, binding stops with
    // an error naming the field, so the layout must keep all twenty-seven.
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    // bt_close, btFeedback and btSetting are bound as LinearLayout, so these buttons are layout
    // containers; replacing them with Button widgets in the XML would fail the typed lookup.
    target.bt_close = Utils.findRequiredViewAsType(source, R.id.bt_close, "field 'bt_close'", LinearLayout.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", RoundedImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.rlOrder = Utils.findRequiredViewAsType(source, R.id.rl_order, "field 'rlOrder'", RelativeLayout.class);
    target.orderTips = Utils.findRequiredViewAsType(source, R.id.order_tips, "field 'orderTips'", LinearLayout.class);
    target.btFeedback = Utils.findRequiredViewAsType(source, R.id.bt_feedback, "field 'btFeedback'", LinearLayout.class);
    target.btSetting = Utils.findRequiredViewAsType(source, R.id.bt_setting, "field 'btSetting'", LinearLayout.class);
    // This id, like mContractList and the mStag ids, is camel case in the layout and matches the
    // field name exactly.
    target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrClassicFrameLayout, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.sv_root = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'sv_root'", ScrollView.class);
    target.tv_my_course_learn_today = Utils.findRequiredViewAsType(source, R.id.tv_my_course_learn_today, "field 'tv_my_course_learn_today'", TextView.class);
    target.tv_my_course_study_days = Utils.findRequiredViewAsType(source, R.id.tv_my_course_study_days, "field 'tv_my_course_study_days'", TextView.class);
    target.tv_my_course_remaining_courses = Utils.findRequiredViewAsType(source, R.id.tv_my_course_remaining_courses, "field 'tv_my_course_remaining_courses'", TextView.class);
    target.llImportantNotice = Utils.findRequiredViewAsType(source, R.id.ll_important_notice, "field 'llImportantNotice'", LinearLayout.class);
    // mContractList is a plain RecyclerView while rv_course_recommendation is a
    // NestedRecyclerView, so the two lists cannot swap widget types in the layout without changing
    // this class.
    target.mContractList = Utils.findRequiredViewAsType(source, R.id.mContractList, "field 'mContractList'", RecyclerView.class);
    // mStagCl and mStagClose are both ImageViews and mStagMoney and mStagTime are TextViews;
    // changing the type in the layout at any of these ids breaks the typed lookup.
    target.mStagCl = Utils.findRequiredViewAsType(source, R.id.mStagCl, "field 'mStagCl'", ImageView.class);
    target.rlStagOrder = Utils.findRequiredViewAsType(source, R.id.rl_stag_order, "field 'rlStagOrder'", RelativeLayout.class);
    target.mStagMoney = Utils.findRequiredViewAsType(source, R.id.mStagMoney, "field 'mStagMoney'", TextView.class);
    target.mStagTime = Utils.findRequiredViewAsType(source, R.id.mStagTime, "field 'mStagTime'", TextView.class);
    target.mStagClose = Utils.findRequiredViewAsType(source, R.id.mStagClose, "field 'mStagClose'", ImageView.class);
    target.bt_all_classes = Utils.findRequiredViewAsType(source, R.id.bt_all_classes, "field 'bt_all_classes'", TextView.class);
    target.rv_my_class = Utils.findRequiredViewAsType(source, R.id.rv_my_class, "field 'rv_my_class'", RecyclerView.class);
    target.bt_all_1v1 = Utils.findRequiredViewAsType(source, R.id.bt_all_1v1, "field 'bt_all_1v1'", TextView.class);
    target.rv_my_1v1 = Utils.findRequiredViewAsType(source, R.id.rv_my_1v1, "field 'rv_my_1v1'", RecyclerView.class);
    // v_empty is taken as a bare View, so any widget type may stand at that id.
    target.v_empty = Utils.findRequiredViewAsType(source, R.id.v_empty, "field 'v_empty'", View.class);
    target.rv_course_recommendation = Utils.findRequiredViewAsType(source, R.id.rv_course_recommendation, "field 'rv_course_recommendation'", NestedRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCourseFragment target = this.target;
    // Guards against a double unbind: target is cleared first, so a second call throws instead of
    // nulling the fields of a fragment already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_bg = null;
    target.bt_close = null;
    target.ll_top = null;
    target.iv_avatar = null;
    target.tv_name = null;
    target.rlOrder = null;
    target.orderTips = null;
    target.btFeedback = null;
    target.btSetting = null;
    target.mPtrClassicFrameLayout = null;
    target.sv_root = null;
    target.tv_my_course_learn_today = null;
    target.tv_my_course_study_days = null;
    target.tv_my_course_remaining_courses = null;
    target.llImportantNotice = null;
    target.mContractList = null;
    target.mStagCl = null;
    target.rlStagOrder = null;
    target.mStagMoney = null;
    target.mStagTime = null;
    target.mStagClose = null;
    target.bt_all_classes = null;
    target.rv_my_class = null;
    target.bt_all_1v1 = null;
    target.rv_my_1v1 = null;
    target.v_empty = null;
    target.rv_course_recommendation = null;
  }
}
