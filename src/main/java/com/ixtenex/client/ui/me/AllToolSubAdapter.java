/*
 * Binds each tag string of a tool to one item_all_tool_sub row and is used by AllToolAdapter for a
 * row's horizontal tag strip.
 */
package com.ixtenex.client.ui.me;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtenex.client.R;

import java.util.List;

public class AllToolSubAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public AllToolSubAdapter(List<String> data) {
        super(R.layout.item_all_tool_sub, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        // A null or empty tag is written as empty text, so a recycled row never shows an earlier
        // tag.
        if(!TextUtils.isEmpty(item)){
            helper.setText(R.id.tv_tag, item);
        } else {
            helper.setText(R.id.tv_tag, "");
        }
    }
}
