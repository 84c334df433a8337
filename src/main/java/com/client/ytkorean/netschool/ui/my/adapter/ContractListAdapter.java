package com.client.ytkorean.netschool.ui.my.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.contracts.ContractListBean;

import java.util.List;

/**
 * The user's contracts as important notices on my courses: a signed one (its picture at an http
 * address) is offered for download, any other for signing. A tap on the row goes to the item child
 * click listener.
 */
public class ContractListAdapter extends BaseQuickAdapter<ContractListBean.DataBean, BaseViewHolder> {

    public ContractListAdapter(List<ContractListBean.DataBean> data) {
        super(R.layout.item_contract_list, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ContractListBean.DataBean item) {
        helper.setText(R.id.tv_contract_name, TextUtils.isEmpty(item.getContractName()) ? "" : item.getContractName());
        boolean signed = !TextUtils.isEmpty(item.getPhotoAdress()) && item.getPhotoAdress().startsWith("http");
        helper.setText(R.id.tv_contract_action, mContext.getString(signed ? R.string.contract_row_download : R.string.contract_row_sign));
        helper.addOnClickListener(R.id.item_all);
    }
}
