/*
 * Binds twenty-seven views of the receive-data screen into ReceiveDataActivity's fields, each
 * found by id in source and checked against its class. unbind clears the target first and then
 * every field. The constructor binds in sequence, so the first lookup that fails throws, leaving
 * earlier fields set and later ones untouched.
 */
package com.client.ytkorean.user_welfare.ui.welfare.receive;

import android.view.View;
import android.widget.FrameLayout;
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

import com.client.ytkorean.user_welfare.R;
import com.client.ytkorean.user_welfare.widgets.avatarview.DiscussionAvatarView;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

/**
 * Binds the activity's views to its fields. unbind() may run only once.
 */
public class ReceiveDataActivity_ViewBinding implements Unbinder {
  public ReceiveDataActivity target;

  @UiThread
  public ReceiveDataActivity_ViewBinding(ReceiveDataActivity target, View source) {
    // target is kept so unbind can reach the activity; it is set before any lookup, so a failing
    // lookup still leaves it assigned.
    this.target = target;

    // headContainer must be a DiscussionAvatarView, the overlapping avatar row filled through its
    // setAvatars method.
    target.headContainer = Utils.findRequiredViewAsType(source, R.id.headContainer, "field 'headContainer'", DiscussionAvatarView.class);
    target.headAll = Utils.findRequiredViewAsType(source, R.id.headAll, "field 'headAll'", LinearLayout.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tvHeadback, "field 'tvHeadback'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.mFinger = Utils.findRequiredViewAsType(source, R.id.mFinger, "field 'mFinger'", ImageView.class);
    target.mScore = Utils.findRequiredViewAsType(source, R.id.mScore, "field 'mScore'", TextView.class);
    target.mPeople = Utils.findRequiredViewAsType(source, R.id.mPeople, "field 'mPeople'", TextView.class);
    target.mTarget = Utils.findRequiredViewAsType(source, R.id.mTarget, "field 'mTarget'", TextView.class);
    target.mHour = Utils.findRequiredViewAsType(source, R.id.mHour, "field 'mHour'", TextView.class);
    target.mMin = Utils.findRequiredViewAsType(source, R.id.mMin, "field 'mMin'", TextView.class);
    target.mSecond = Utils.findRequiredViewAsType(source, R.id.mSecond, "field 'mSecond'", TextView.class);
    target.mCl1 = Utils.findRequiredViewAsType(source, R.id.mCl1, "field 'mCl1'", TextView.class);
    target.mCl2 = Utils.findRequiredViewAsType(source, R.id.mCl2, "field 'mCl2'", TextView.class);
    target.mCl3 = Utils.findRequiredViewAsType(source, R.id.mCl3, "field 'mCl3'", TextView.class);
    // mCl4 is bound as an ImageView although most of its neighbours mCl1 to mCl5 are TextViews;
    // the class given here has to match the layout's view, or the lookup throws.
    target.mCl4 = Utils.findRequiredViewAsType(source, R.id.mCl4, "field 'mCl4'", ImageView.class);
    target.mCl5 = Utils.findRequiredViewAsType(source, R.id.mCl5, "field 'mCl5'", TextView.class);
    // mRl1 and mRl2 come from the shadow layout library, so their layout views must be
    // ShadowRelativeLayout instances.
    target.mRl1 = Utils.findRequiredViewAsType(source, R.id.mRl1, "field 'mRl1'", ShadowRelativeLayout.class);
    target.mCl6 = Utils.findRequiredViewAsType(source, R.id.mCl6, "field 'mCl6'", ImageView.class);
    target.mCl7 = Utils.findRequiredViewAsType(source, R.id.mCl7, "field 'mCl7'", TextView.class);
    target.mRl2 = Utils.findRequiredViewAsType(source, R.id.mRl2, "field 'mRl2'", ShadowRelativeLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.mText, "field 'mText'", TextView.class);
    // mScrollView is the androidx NestedScrollView, not the platform ScrollView; a plain
    // ScrollView under this id would fail the type check.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mGet = Utils.findRequiredViewAsType(source, R.id.mGet, "field 'mGet'", FrameLayout.class);
    target.rlLine = Utils.findRequiredViewAsType(source, R.id.rlLine, "field 'rlLine'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a second unbind throws at the check above instead of
    // clearing the fields twice.
    this.target = null;

    // The fields are cleared in the order they were bound; a view added to the constructor needs
    // its own null line here, or the activity keeps it after unbind.
    target.headContainer = null;
    target.headAll = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvHeadback = null;
    target.ivRight = null;
    target.mFinger = null;
    target.mScore = null;
    target.mPeople = null;
    target.mTarget = null;
    target.mHour = null;
    target.mMin = null;
    target.mSecond = null;
    target.mCl1 = null;
    target.mCl2 = null;
    target.mCl3 = null;
    target.mCl4 = null;
    target.mCl5 = null;
    target.mRl1 = null;
    target.mCl6 = null;
    target.mCl7 = null;
    target.mRl2 = null;
    target.mRecycleView = null;
    target.mText = null;
    target.mScrollView = null;
    target.mGet = null;
    // rlLine is the last field; after this line the activity holds none of the views bound above.
    target.rlLine = null;
  }
}
