/*
 * Stand-in for the com.dreamliner rvhelper list library, which Maven Central does not serve:
 * a view holder that, once set as its views' click listener, reports taps with its row position.
 */
package com.dreamliner.rvhelper.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dreamliner.rvhelper.interfaces.ItemClickListener;

public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final ItemClickListener mItemClickListener;

    public BaseViewHolder(View itemView, ItemClickListener listener) {
        super(itemView);
        mItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        int position = getAdapterPosition();
        if (mItemClickListener != null && position != RecyclerView.NO_POSITION) {
            mItemClickListener.onItemClick(v, position);
        }
    }
}
