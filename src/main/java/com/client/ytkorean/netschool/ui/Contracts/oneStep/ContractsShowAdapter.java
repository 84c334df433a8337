package com.client.ytkorean.netschool.ui.Contracts.oneStep;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.netschool.R;

import java.util.List;

/**
 * The pages of a contract to read, one picture (a file path or a URL) under the other, each across
 * the list's width.
 */
public class ContractsShowAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ContractsShowAdapter(List<String> data) {
        super(R.layout.item_contracts_show, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        ImageLoader.getInstance().loadImage((ImageView) helper.getView(R.id.iv_contract), item);
    }
}
