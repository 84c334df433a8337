/*
 * Lists country codes on top of rvhelper's BaseAdapter: createCustomViewHolder inflates
 * num_area_item into a ViewHolder, and bindView fills it with the item's phone code and Chinese
 * name. The ItemClickListener given to the constructor is handed to each ViewHolder, which
 * registers itself as its row's click listener. Items must be AreaNumData.DataBean objects,
 * because bindItem casts them.
 */
package com.ixtenex.client.ui.login;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.client.ytkorean.library_base.module.login.AreaNumData;
import com.dreamliner.rvhelper.adapter.BaseAdapter;
import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.dreamliner.rvhelper.viewholder.BaseViewHolder;
import com.ixtenex.client.R;

public class NumAreaAdapter extends BaseAdapter {

    public NumAreaAdapter(ItemClickListener listener) {
        super(listener);
    }

    // 绑定列表项
    @Override
    public void bindView(BaseViewHolder holder, int position) {
        // The cast holds for every holder made by createCustomViewHolder, which always returns
        // this adapter's ViewHolder.
        bindItem((ViewHolder) holder, position);
    }

    // 创建列表项
    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder {
        public TextView areaTv1;
        public TextView areaTv2;
        public LinearLayout area1;

        public ViewHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
            // Fills areaTv1, areaTv2 and area1 in the constructor, because bindItem uses those
            // fields as soon as the holder exists.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }
    }

    public void bindItem(ViewHolder holder, int position) {
        // getItem is cast to DataBean separately for each field, and "" + turns the phone code
        // into text before setText.
        holder.areaTv1.setText(""+((AreaNumData.DataBean) getItem(position)).getPhonecode());
        holder.areaTv2.setText(((AreaNumData.DataBean) getItem(position)).getNameZh());
    }

    public ViewHolder createItemHolder(ViewGroup parent) {
        return new ViewHolder(inflate(R.layout.num_area_item, parent), getItemClickListener());
    }
}
