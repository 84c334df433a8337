/*
 * Shows each country code entry as one item_login_num_area row with its phone code and Chinese
 * name, and BaseQuickAdapter creates and recycles the holders.
 */
package com.ixtenex.client.ui.login;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.module.login.AreaNumData;
import com.ixtenex.client.R;

import java.util.List;

import unnamed.StringUtils2;

public class LoginNumAreaRvAdapter extends BaseQuickAdapter<AreaNumData.DataBean, BaseViewHolder> {

    /**
     * A null list is allowed; BaseQuickAdapter uses an empty list in its place.
     */
    public LoginNumAreaRvAdapter(@Nullable List<AreaNumData.DataBean> datas) {
        super(R.layout.item_login_num_area, datas);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, AreaNumData.DataBean item) {
        helper.setText(R.id.tv_area_num, StringUtils2.newBuilder("").append(item.getPhonecode()).toString());
        helper.setText(R.id.tv_area_country, item.getNameZh());
        // Registers layout_content as a child-click view, so taps on it go to the adapter's
        // item-child click listener rather than its item click listener.
        helper.addOnClickListener(new int[]{R.id.layout_content});
    }
}
