package com.ixtenex.client.ui.me;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtenex.client.R;
import com.ixtenex.client.module.me.MyMenuBean;

import java.util.List;

/**
 * One grid cell per menu entry of the Me tab: its icon and its text.
 */
public class MyMenuAdapter extends BaseQuickAdapter<MyMenuBean, BaseViewHolder> {

    public MyMenuAdapter(List<MyMenuBean> data) {
        super(R.layout.item_my_menu, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MyMenuBean item) {
        helper.setImageResource(R.id.iv_logo, item.getLogoRes());
        helper.setText(R.id.tv_tx, item.getTx());
    }
}
