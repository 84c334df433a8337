package com.client.ytkorean.library_base.utils;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Paging for a BaseQuickAdapter list: pages count from 1. onRefresh goes back to page 1; each
 * completed page is set (page 1) or appended (later pages) and moves to the next page; a page
 * shorter than the page size ends the load-more.
 */
public class LoadMoreHelp {
    private int pageIndex = 1;
    private int pageSize = 10;
    private BaseQuickAdapter adapter;

    /** Asks loadMore for the next page whenever the list is scrolled to its end. */
    public void init(RecyclerView recyclerView, BaseQuickAdapter adapter, Function0<Unit> loadMore) {
        this.adapter = adapter;
        adapter.setOnLoadMoreListener(loadMore::invoke, recyclerView);
    }

    public void onRefresh(Function0<Unit> request) {
        pageIndex = 1;
        request.invoke();
    }

    /**
     * @param size     items the request returned
     * @param setData  replaces the list (first page)
     * @param addData  appends to the list (later pages)
     */
    public void onRequestComplete(int size, Function0<Unit> setData, Function0<Unit> addData) {
        if (pageIndex == 1) {
            setData.invoke();
        } else {
            addData.invoke();
        }
        pageIndex++;
        if (adapter != null) {
            if (size < pageSize) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    /** The page is asked for again on the next load-more. */
    public void onRequestFaild() {
        if (adapter != null) {
            adapter.loadMoreFail();
        }
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
