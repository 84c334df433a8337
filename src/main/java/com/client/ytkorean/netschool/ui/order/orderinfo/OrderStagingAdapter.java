/*
 * Lists an order's installments and keeps the user's picks as layout positions in selectedIds.
 * toggleSelection and selectAll change that list and redraw, setPayStatus hides every selector
 * when the status is 2 or 3, and convert draws each row from both. Rows whose own status is 1
 * cannot be toggled and get their own icon.
 */
package com.client.ytkorean.netschool.ui.order.orderinfo;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.order.OrderNormalBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @FileName:com.client.ytkorean.netschool.ui.order.orderinfo.OrderStagingAdapter.java
 * @Description: 分期列表
 */

public class OrderStagingAdapter extends BaseQuickAdapter<OrderNormalBean.DataBean.OrderBean.PayInstallmentsBean, BaseViewHolder> {
    /**
     * Holds getHeaderLayoutCount() plus the item position, the same values compared with
     * helper.getLayoutPosition() when binding.
     */
    public List<Integer> selectedIds = new ArrayList<>();
    /**
     * An order status of 2 or 3 hides every row's selector icon.
     */
    public int payStatus;

    public OrderStagingAdapter(List<OrderNormalBean.DataBean.OrderBean.PayInstallmentsBean> data) {
        super(R.layout.item_staging_list, data);
    }

    /**
     * 全选
     */
    public List<Integer> selectAll() {
        // Clearing first stops repeated calls from adding duplicates. Every row is added,
        // including status-1 rows that toggleSelection refuses to change.
        selectedIds.clear();
        for (int i = 0; i < getData().size(); i++) {
            selectedIds.add(getHeaderLayoutCount() + i);
        }
        notifyDataSetChanged();
        return selectedIds;
    }

    /**
     * 获取已选分期
     */
    public List<Integer> getSelectedIds() {
        // Returns the adapter's own list, not a copy.
        return selectedIds;
    }

    /**
     * 设置支付状态（订单状态）
     */
    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
        notifyDataSetChanged();
    }

    public void toggleSelection(int position) {
        OrderNormalBean.DataBean.OrderBean.PayInstallmentsBean payInstallmentsBean = getItem(position);
        // Status-1 rows are locked, so a click on them changes nothing and triggers no redraw.
        if (payInstallmentsBean.getStatus() == 1) {
            return;
        }
        // Converts the data position to the layout position kept in selectedIds; with one header,
        // position 0 becomes 1.
        int index = getHeaderLayoutCount() + position;
        if (selectedIds.contains(index)) {
            // The cast makes List.remove match by value; a bare int would remove by index instead.
            selectedIds.remove((Integer) index);
        } else {
            selectedIds.add(index);
        }
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, OrderNormalBean.DataBean.OrderBean.PayInstallmentsBean item) {
        if (payStatus == 2 || payStatus == 3) {
            helper.getView(R.id.mSelect).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.mSelect).setVisibility(View.VISIBLE);
            if (item.getStatus() == 1) {
                helper.setImageResource(R.id.mSelect, R.drawable.gmcg_icon_fq_zfcg);
            } else if (selectedIds.contains(helper.getLayoutPosition())) {
                helper.setImageResource(R.id.mSelect, R.drawable.qrdd_zffs_icon_xz);
            } else {
                helper.setImageResource(R.id.mSelect, R.drawable.qrdd_zffs_icon_wxz);
            }
        }
        // The printed stage number is the layout position, so with one header the first
        // installment reads 第1阶段, and without a header it reads 第0阶段.
        String str = String.format("第%d阶段课程最后付款时间：%s\n需付款  ￥%s", helper.getLayoutPosition(), item.getDueDate(), item.getPrice());
        // The substring is built with the same ￥%s format so that it matches the price text inside
        // str exactly.
        helper.setText(R.id.mText, SpannableUtil.changeTextColor(Color.parseColor("#dd2925"), str, String.format("￥%s", item.getPrice())));
        helper.addOnClickListener(R.id.item_all);
    }

    /**
     * A null or empty list is ignored and the current selection kept. Otherwise the values are
     * copied, so later changes to the caller's list do not reach this adapter. Unlike
     * setPayStatus, this does not call notifyDataSetChanged().
     */
    public void setSelectedIds(List<Integer> selectedIds) {
        if (ArrayListUtil.isNotEmpty(selectedIds)) {
            this.selectedIds.clear();
            for (int i = 0; i < selectedIds.size(); i++) {
                this.selectedIds.add(selectedIds.get(i));
            }
        }
    }
}
