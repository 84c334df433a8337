/*
 * Stand-in for the com.dreamliner rvhelper list library, which Maven Central does not serve:
 * a RecyclerView adapter over a list, whose subclass creates and binds the rows and hands the
 * adapter's ItemClickListener to its holders.
 */
package com.dreamliner.rvhelper.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.dreamliner.rvhelper.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<T> mData = new ArrayList<>();
    private final ItemClickListener mItemClickListener;

    public BaseAdapter(ItemClickListener listener) {
        mItemClickListener = listener;
    }

    protected abstract void bindView(BaseViewHolder holder, int position);

    protected abstract RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType);

    public ItemClickListener getItemClickListener() {
        return mItemClickListener;
    }

    public View inflate(@LayoutRes int layoutId, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    /** Shows these items in place of the ones before. */
    public void update(List<T> data) {
        mData.clear();
        if (data != null) mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createCustomViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindView((BaseViewHolder) holder, position);
    }
}
