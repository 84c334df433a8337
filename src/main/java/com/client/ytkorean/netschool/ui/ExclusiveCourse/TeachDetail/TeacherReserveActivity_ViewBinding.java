/*
 * Binds the 25 views of TeacherReserveActivity to its fields and nulls the same 25 in unbind,
 * which throws if it runs twice. By type, there are eleven TextViews, four RecyclerViews, two
 * ImageViews, two RelativeLayouts and two LinearLayouts. There is also one each of
 * NestedScrollView, the library's StickyNestedScrollLayout, RoundedImageView and
 * ShadowRelativeLayout. Every lookup reads from the single source view, so the constructor needs
 * the full activity layout in place.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse.TeachDetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout;
import com.client.ytkorean.netschool.R;
import com.makeramen.roundedimageview.RoundedImageView;
import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class TeacherReserveActivity_ViewBinding implements Unbinder {
  public TeacherReserveActivity target;

  @UiThread
  public TeacherReserveActivity_ViewBinding(TeacherReserveActivity target, View source) {
    this.target = target;

    // Lookups run in this order. If one id is missing, the exception stops the constructor and
    // every field below stays null.
    target.mClose = Utils.findRequiredViewAsType(source, R.id.mClose, "field 'mClose'", ImageView.class);
    target.mLastWeek = Utils.findRequiredViewAsType(source, R.id.mLastWeek, "field 'mLastWeek'", TextView.class);
    target.mNextWeek = Utils.findRequiredViewAsType(source, R.id.mNextWeek, "field 'mNextWeek'", TextView.class);
    target.mToday = Utils.findRequiredViewAsType(source, R.id.mToday, "field 'mToday'", TextView.class);
    target.mWeekView = Utils.findRequiredViewAsType(source, R.id.mWeekView, "field 'mWeekView'", RecyclerView.class);
    // From here on, several field names differ from their ids: mTopView is topView, mHourRecycle
    // is hourRecycle and mTabLayout is tab_layout. Likewise mTimeRecycle is timeRecycle,
    // mStickyNestedScrollLayout is stick_nestedscrolllayout, rlRecycleview is rl_recycleview and
    // rlRecycle is rl_recycle. Search by id when changing the layout.
    target.mTopView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'mTopView'", RelativeLayout.class);
    target.mHourRecycle = Utils.findRequiredViewAsType(source, R.id.hourRecycle, "field 'mHourRecycle'", RecyclerView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", RelativeLayout.class);
    target.mTimeRecycle = Utils.findRequiredViewAsType(source, R.id.timeRecycle, "field 'mTimeRecycle'", RecyclerView.class);
    // The type check accepts StickyNestedScrollLayout or a subclass, so the layout must declare
    // that widget for this id.
    target.mStickyNestedScrollLayout = Utils.findRequiredViewAsType(source, R.id.stick_nestedscrolllayout, "field 'mStickyNestedScrollLayout'", StickyNestedScrollLayout.class);
    target.mClear = Utils.findRequiredViewAsType(source, R.id.mClear, "field 'mClear'", TextView.class);
    target.mSubmit = Utils.findRequiredViewAsType(source, R.id.mSubmit, "field 'mSubmit'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.mStatus, "field 'mStatus'", LinearLayout.class);
    target.rlRecycleview = Utils.findRequiredViewAsType(source, R.id.rl_recycleview, "field 'rlRecycleview'", LinearLayout.class);
    target.rlRecycle = Utils.findRequiredViewAsType(source, R.id.rl_recycle, "field 'rlRecycle'", NestedScrollView.class);
    // mIcon and mTeacher need the third-party RoundedImageView and ShadowRelativeLayout in the
    // layout, or their type checks throw.
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.mIcon, "field 'mIcon'", RoundedImageView.class);
    target.mTeacherName = Utils.findRequiredViewAsType(source, R.id.mTeacherName, "field 'mTeacherName'", TextView.class);
    target.mTeacher = Utils.findRequiredViewAsType(source, R.id.mTeacher, "field 'mTeacher'", ShadowRelativeLayout.class);
    target.mShare = Utils.findRequiredViewAsType(source, R.id.mShare, "field 'mShare'", ImageView.class);
    target.mCurrentDayText = Utils.findRequiredViewAsType(source, R.id.mCurrentDayText, "field 'mCurrentDayText'", TextView.class);
    target.mTagView = Utils.findRequiredViewAsType(source, R.id.mTagView, "field 'mTagView'", RecyclerView.class);
    target.mCl1 = Utils.findRequiredViewAsType(source, R.id.mCl1, "field 'mCl1'", TextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.mDesc, "field 'mDesc'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.mVideo = Utils.findRequiredViewAsType(source, R.id.mVideo, "field 'mVideo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherReserveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the 25 fields, so a repeat call fails at the check above instead of
    // running again.
    this.target = null;

    // Every field bound above is nulled here in the same order, so the activity keeps no view
    // references after unbind. A field added to the constructor needs a matching line in this
    // list.
    target.mClose = null;
    target.mLastWeek = null;
    target.mNextWeek = null;
    target.mToday = null;
    target.mWeekView = null;
    target.mTopView = null;
    target.mHourRecycle = null;
    target.mTabLayout = null;
    target.mTimeRecycle = null;
    target.mStickyNestedScrollLayout = null;
    target.mClear = null;
    target.mSubmit = null;
    target.mStatus = null;
    target.rlRecycleview = null;
    target.rlRecycle = null;
    target.mIcon = null;
    target.mTeacherName = null;
    target.mTeacher = null;
    target.mShare = null;
    target.mCurrentDayText = null;
    target.mTagView = null;
    target.mCl1 = null;
    target.mDesc = null;
    target.tv_tip = null;
    target.mVideo = null;
  }
}
