/*
 * Renders one item_all_tool row per tool entry, showing its title, subtitle and logo. Under them
 * sits a nested horizontal RecyclerView of tags, which AllToolSubAdapter fills.
 */
package com.ixtenex.client.ui.me;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.widgets.CustomLinearLayoutManager;
import com.ixtenex.client.R;
import com.ixtenex.client.module.me.AllToolBean;

import java.util.List;

public class AllToolAdapter extends BaseQuickAdapter<AllToolBean, BaseViewHolder> {
    public AllToolAdapter(List<AllToolBean> data) {
        super(R.layout.item_all_tool, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, AllToolBean item) {
        // Null or empty text is written as an empty string, so a recycled row never keeps the
        // previous item's text.
        if(!TextUtils.isEmpty(item.getTx())){
            helper.setText(R.id.tv_tx, item.getTx());
        } else {
            helper.setText(R.id.tv_tx, "");
        }

        if(!TextUtils.isEmpty(item.getSubTx())){
            helper.setText(R.id.tv_sub_tx, item.getSubTx());
        } else {
            helper.setText(R.id.tv_sub_tx, "");
        }

        ImageView iv_logo = helper.getView(R.id.iv_logo);
        iv_logo.setImageResource(item.getLogoRes());

        //tag
        RecyclerView rv_tag = helper.getView(R.id.rv_all_tool);
        // A new sub-adapter and layout manager are built on every bind, so a recycled row always
        // shows the tags of its current item. A null or empty tag list hides the strip with GONE,
        // which also frees its space.
        if(item.getTagList() != null && item.getTagList().size() > 0 ) {
            rv_tag.setVisibility(View.VISIBLE);

            AllToolSubAdapter subAdapter = new AllToolSubAdapter(item.getTagList());
            CustomLinearLayoutManager mLayoutManager = new CustomLinearLayoutManager(mContext);
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            // Scrolling of the tag strip is switched off through CustomLinearLayoutManager.
            mLayoutManager.setScrollEnabled(false);
            // The listener returns false, so it consumes no touch and the RecyclerView's own touch
            // handling still runs.
            rv_tag.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            rv_tag.setLayoutManager(mLayoutManager);
            rv_tag.setAdapter(subAdapter);
        } else {
            rv_tag.setVisibility(View.GONE);
        }
    }
}
