/*
 * Shows the cancel-reason strings as a single-choice list with a selected or unselected icon on
 * each row. setSelectedPosition stores the chosen row and redraws every row, and getSelectedReason
 * returns the string at that position when ShowDialogUtils.onCancelReasonConfirm runs.
 */
package com.client.ytkorean.netschool.ui.order.orderinfo;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.netschool.R;

import java.util.List;

/**
 * @FileName:com.client.ytkorean.netschool.ui.order.orderinfo.OrderCancelReasonAdapter.java
 * @Description: 订单取消原因
 */

public class OrderCancelReasonAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Starts at 0, so the first reason is selected before the user taps anything.
     */
    public int selectedPosition = 0;

    public OrderCancelReasonAdapter(List<String> data) {
        super(R.layout.item_order_cancel_reason, data);
    }

    public String getSelectedReason() {
        return getItem(selectedPosition);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        // This compares layout positions while getSelectedReason indexes the data list, so the two
        // refer to the same row only when no header views are added.
        if (helper.getLayoutPosition() == selectedPosition) {
            helper.setImageResource(R.id.mSelect, R.drawable.qrdd_zffs_icon_xz);
        } else {
            helper.setImageResource(R.id.mSelect, R.drawable.qrdd_zffs_icon_wxz);
        }
        helper.setText(R.id.mText, item);
        helper.addOnClickListener(R.id.item_all);
    }
}
