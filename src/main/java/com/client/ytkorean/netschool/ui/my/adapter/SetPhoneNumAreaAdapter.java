/*
 * Lists phone area codes, one row per NumAreaBean.DataBean, showing each code with a leading plus
 * sign in area_tv1.
 */
package com.client.ytkorean.netschool.ui.my.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.NumAreaBean;

import java.util.List;

public class SetPhoneNumAreaAdapter extends BaseQuickAdapter<NumAreaBean.DataBean, BaseViewHolder> {

    public SetPhoneNumAreaAdapter(List<NumAreaBean.DataBean> data) {
        super(R.layout.item_num_area, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, NumAreaBean.DataBean item) {
        // The code from getPhonecode is appended after "+", so a code of 44 shows as "+44".
        helper.setText(R.id.area_tv1, new StringBuilder("+").append(item.getPhonecode()).toString());
    }
}
