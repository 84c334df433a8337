/*
 * Binds 35 views of the order detail screen from its root view. They are the header, the course
 * card (cover, type, tag, price, title, status picture and texts), the instalment list, the scroll
 * view inside a pull-to-refresh frame, the pay and contact bar at the bottom, and the order facts
 * (number and pay number with their copy views, create and pay times, way of paying). unbind()
 * nulls the same 35 fields in the same order. Adding a view means editing both methods and the
 * layout.
 */
package com.client.ytkorean.netschool.ui.order.orderinfo;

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

import com.client.ytkorean.netschool.R;
import com.makeramen.roundedimageview.RoundedImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Binds the @BindView fields of OrderInfoActivity; its clicks are set in initView.
 */
public class OrderInfoActivity_ViewBinding implements Unbinder {
  public OrderInfoActivity target;

  @UiThread
  public OrderInfoActivity_ViewBinding(OrderInfoActivity target, View source) {
    this.target = target;

    // The quoted text passed with each id names the field in the exception message when a lookup
    // fails. iv_left, tv_title and head_container are the same ids MyOrderActivity's header uses.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.headContainer = Utils.findRequiredViewAsType(source, R.id.head_container, "field 'headContainer'", RelativeLayout.class);
    // Like any RecyclerView, the instalment list shows no rows until it has a layout manager and
    // an adapter.
    target.mStagingInfo = Utils.findRequiredViewAsType(source, R.id.staging_info, "field 'mStagingInfo'", RecyclerView.class);
    target.mCover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'mCover'", RoundedImageView.class);
    target.mOrderType = Utils.findRequiredViewAsType(source, R.id.order_type, "field 'mOrderType'", TextView.class);
    target.mOrderTag = Utils.findRequiredViewAsType(source, R.id.order_tag, "field 'mOrderTag'", TextView.class);
    target.mOrderPrice = Utils.findRequiredViewAsType(source, R.id.order_price, "field 'mOrderPrice'", TextView.class);
    target.mOrderTitle = Utils.findRequiredViewAsType(source, R.id.order_title, "field 'mOrderTitle'", TextView.class);
    // The field and the id differ here: mOrderTop is read from order_bag. A layout edit must keep
    // the id, whatever the field is called.
    target.mOrderTop = Utils.findRequiredViewAsType(source, R.id.order_bag, "field 'mOrderTop'", RelativeLayout.class);
    target.mImageOrderStatus = Utils.findRequiredViewAsType(source, R.id.image_order_status, "field 'mImageOrderStatus'", ImageView.class);
    target.mOrderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'mOrderStatus'", TextView.class);
    target.mStatusDesc = Utils.findRequiredViewAsType(source, R.id.status_desc, "field 'mStatusDesc'", TextView.class);
    target.mNestedScroll = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'mNestedScroll'", NestedScrollView.class);
    // The scroll view and the pull-to-refresh frame that holds it are bound as two separate
    // fields.
    target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_classic_frame_layout, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.mBottomStatus = Utils.findRequiredViewAsType(source, R.id.bottom_status, "field 'mBottomStatus'", RelativeLayout.class);
    target.mAddWechat = Utils.findRequiredViewAsType(source, R.id.add_wechat, "field 'mAddWechat'", TextView.class);
    // rlPayAdd is looked up as a FrameLayout, not a RelativeLayout, under the id rl_add. Changing
    // the layout's view type would make binding throw.
    target.rlPayAdd = Utils.findRequiredViewAsType(source, R.id.rl_add, "field 'rlPayAdd'", FrameLayout.class);
    target.mLookPay = Utils.findRequiredViewAsType(source, R.id.look_pay, "field 'mLookPay'", TextView.class);
    target.mPayNow = Utils.findRequiredViewAsType(source, R.id.pay_now, "field 'mPayNow'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.mPrice, "field 'mPrice'", TextView.class);
    // mStagPay, too, is a FrameLayout, bound from rl_pay.
    target.mStagPay = Utils.findRequiredViewAsType(source, R.id.rl_pay, "field 'mStagPay'", FrameLayout.class);
    target.mTips = Utils.findRequiredViewAsType(source, R.id.mTips, "field 'mTips'", TextView.class);
    target.rlStaging = Utils.findRequiredViewAsType(source, R.id.rlStaging, "field 'rlStaging'", RelativeLayout.class);
    // rlOrderTime comes from the id rlCreateTime; search the layout by id, not by the field name.
    target.rlOrderTime = Utils.findRequiredViewAsType(source, R.id.rlCreateTime, "field 'rlOrderTime'", RelativeLayout.class);
    target.mOrderPayTime = Utils.findRequiredViewAsType(source, R.id.mOrderPayTime, "field 'mOrderPayTime'", TextView.class);
    target.mConnect = Utils.findRequiredViewAsType(source, R.id.mConnect, "field 'mConnect'", TextView.class);
    target.mOrderNum = Utils.findRequiredViewAsType(source, R.id.mOrderNum, "field 'mOrderNum'", TextView.class);
    // The copy views for the order number and the pay number are plain TextViews.
    target.mOrderNumCopy = Utils.findRequiredViewAsType(source, R.id.mOrderNumCopy, "field 'mOrderNumCopy'", TextView.class);
    target.mOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.mOrderCreateTime, "field 'mOrderCreateTime'", TextView.class);
    target.mOrderBuyWay = Utils.findRequiredViewAsType(source, R.id.mOrderBuyWay, "field 'mOrderBuyWay'", TextView.class);
    target.mOrderPayNum = Utils.findRequiredViewAsType(source, R.id.mOrderPayNum, "field 'mOrderPayNum'", TextView.class);
    target.mOrderPayNumCopy = Utils.findRequiredViewAsType(source, R.id.mOrderPayNumCopy, "field 'mOrderPayNumCopy'", TextView.class);
    // rlBottom is bound as a LinearLayout, so the bottom bar in the layout must be one.
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'rlBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind() throws at the check above, instead of running
    // over the fields again.
    this.target = null;

    // This list mirrors the constructor one for one. A field left out here would keep its view
    // alive after unbind().
    target.ivLeft = null;
    target.tvRight = null;
    target.tvTitle = null;
    target.headContainer = null;
    target.mStagingInfo = null;
    target.mCover = null;
    target.mOrderType = null;
    target.mOrderTag = null;
    target.mOrderPrice = null;
    target.mOrderTitle = null;
    target.mOrderTop = null;
    target.mImageOrderStatus = null;
    target.mOrderStatus = null;
    target.mStatusDesc = null;
    target.mNestedScroll = null;
    target.mPtrClassicFrameLayout = null;
    target.mBottomStatus = null;
    target.mAddWechat = null;
    target.rlPayAdd = null;
    target.mLookPay = null;
    target.mPayNow = null;
    target.mPrice = null;
    target.mStagPay = null;
    target.mTips = null;
    target.rlStaging = null;
    target.rlOrderTime = null;
    target.mOrderPayTime = null;
    target.mConnect = null;
    target.mOrderNum = null;
    target.mOrderNumCopy = null;
    target.mOrderCreateTime = null;
    target.mOrderBuyWay = null;
    target.mOrderPayNum = null;
    target.mOrderPayNumCopy = null;
    target.rlBottom = null;
  }
}
