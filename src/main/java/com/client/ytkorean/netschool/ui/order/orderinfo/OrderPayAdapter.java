/*
 * Shows PayWayBean rows as a single-choice list. Each row gets the selected or unselected icon by
 * comparing its layout position with selectedPosition, plus its title and an icon when one is set.
 */
package com.client.ytkorean.netschool.ui.order.orderinfo;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.order.PayWayBean;

/**
 * @FileName:com.client.ytkorean.netschool.ui.order.orderinfo.OrderPayAdapter.java
 * @Description: 选择支付方式
 */

public class OrderPayAdapter extends BaseQuickAdapter<PayWayBean, BaseViewHolder> {
    /**
     * Defaults to 0, so the first row shows as chosen. Assigning it does not redraw rows, so the
     * caller has to notify the adapter.
     */
    public int selectedPosition;

    protected OrderPayAdapter() {
        super(R.layout.item_order_pay, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, PayWayBean item) {
        if (helper.getLayoutPosition() == selectedPosition) {
            helper.setImageResource(R.id.mSelect, R.drawable.qrdd_zffs_icon_xz);
        } else {
            helper.setImageResource(R.id.mSelect, R.drawable.qrdd_zffs_icon_wxz);
        }
        helper.setText(R.id.mText, item.getTitle());
        // A resource id of 0 means no icon, and the image view is then left as it is.
        if (item.getResId() != 0) {
            helper.setImageResource(R.id.mImage, item.getResId());
        }
        helper.addOnClickListener(R.id.item_all);
    }
}
