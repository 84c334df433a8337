/*
 * Shows the course video list in a two-column grid with pull-to-refresh and load-more paging. The
 * refresh handler and the load-more callback both end in loadPage, which asks VideoListPresenter
 * for the page index and size held by LoadMoreHelp; the presenter answers through
 * onVideoListLoaded or onError. initView starts an automatic refresh 100 ms after setup. Tapping
 * an item opens its detail screen, or, when one is already in the activity stack, sends it the new
 * id and closes this list.
 */
package com.ixtenex.client.ui.video;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.manager.ActivityStack;
import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.client.ytkorean.library_base.utils.DoubleClickUtils;
import com.client.ytkorean.library_base.utils.LoadMoreHelp;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;
import com.ixtenex.client.R;
import com.ixtenex.client.event.ChangeVideoDataEvent;
import com.ixtenex.client.module.video.VideoListBean;
import com.ixtenex.client.ui.video.adapter.VideoListAdapter;
import com.ixtenex.client.ui.video.detail.VideoDetailActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class VideoListActivity extends BaseActivity<VideoListPresenter> implements VideoListContract.View {
    public ImageView ivLeft;
    public ImageView ivLeft2;
    public TextView tvHeadback;
    public TextView tvTitle;
    public ImageView ivRight;
    public RelativeLayout headContainer;
    public LinearLayout headAll;
    public PtrClassicFrameLayout mPtrClassicFrameLayout;
    public RecyclerView mRecycleView;

    public LoadMoreHelp loadMoreHelper;
    public VideoListAdapter adapter;
    @Override
    public int getLayoutId() {
        return R.layout.activity_video_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the header, refresh layout and recycler fields through
        // VideoListActivity_ViewBinding; they are null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

        StatusBarUtil.setMode(getActivity(), false, Color.BLACK);
        tvTitle.setText("唱法精讲");
        ivLeft.setColorFilter(Color.parseColor("#ffffff"));
        tvTitle.setTextColor(Color.parseColor("#ffffff"));

        // Pull-down is allowed only when the recycler view, not the content passed in, is scrolled
        // to the top.
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecycleView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // loadMoreHelper is assigned further down in initView; that works because this
                // only runs after the delayed autoRefresh below.
                loadMoreHelper.onRefresh(() -> {
                    reloadData(VideoListActivity.this);
                    return null;
                });
            }
        });
        // Delayed by 100 ms and null-checked, so the refresh starts after initView has returned,
        // when loadMoreHelper already exists.
        mPtrClassicFrameLayout.postDelayed(() -> {
            if (mPtrClassicFrameLayout != null) {
                mPtrClassicFrameLayout.autoRefresh();
            }
        }, 100);

        loadMoreHelper = new LoadMoreHelp();
        // Page size 20 is what loadPage sends as the size parameter.
        loadMoreHelper.setPageSize(20);

        mRecycleView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new VideoListAdapter(new ArrayList<>());
        mRecycleView.setAdapter(adapter);
        adapter.setOnItemChildClickListener((adpt, view, position) -> {
            // The tap continues only when isFastClick returns true; otherwise it is ignored.
            if (!DoubleClickUtils.isFastClick()) return;
            VideoListBean.DataBean bean = adapter.getItem(position);
            if (bean == null) return;
            // Reports an analytics event whose label is the title followed by the id.
            MobclickAgent.onEvent(getActivity(),"home_kecheng",bean.getTitle()+bean.getId());
            // When a detail screen is already in the stack, it receives the new id through
            // EventBus and this list finishes, instead of stacking a second detail activity.
            if (ActivityStack.hasActivityWithSimpleName(getActivity(), "VideoDetailActivity")) {
                EventBus.getDefault().post(new ChangeVideoDataEvent(bean.getId()));
                finish();
            } else {
                VideoDetailActivity.start(getActivity(), bean.getId());
            }
        });

        // Load-more requests reuse loadPage with the helper's current page index.
        loadMoreHelper.init(mRecycleView, adapter, () -> {
            loadPage();
            return null;
        });

        ivLeft.setOnClickListener(v -> finish());
    }



    /**
     * Static entry used by the refresh handler; it delegates to loadPage.
     */
    public static void reloadData(VideoListActivity activity){
            activity.loadPage();
    }

    public final void loadPage(){
        // No request is made while there is no presenter.
        if(presenter != null){
            presenter.requestVideoList(loadMoreHelper.getPageIndex(), loadMoreHelper.getPageSize());
        }
    }

    @Override
    public void onError(String msg) {
        // Stops the pull-to-refresh spinner before showing the error text.
        if(mPtrClassicFrameLayout != null){
            mPtrClassicFrameLayout.refreshComplete();
        }
        showToast(msg);
    }

    @Override
    public VideoListPresenter createPresenter() {
        return new VideoListPresenter(this);
    }

    @Override
    public void onVideoListLoaded(VideoListBean bean) {
        if(mPtrClassicFrameLayout != null){
            mPtrClassicFrameLayout.refreshComplete();
        }
        // A non-empty page is handed to the helper with its item count; the helper picks between
        // the first callback, which replaces the list, and the second, which appends to it.
        if (ArrayListUtil.isNotEmpty(bean.getData())) {
            loadMoreHelper.onRequestComplete(bean.getData().size(), () ->  {
                adapter.setNewData(bean.getData());
                return null;
            }, () -> {
                adapter.addData(bean.getData());
                return null;
            });
        } else {
            // An empty first page clears the list and shows the empty view; an empty later page
            // leaves the list as it is.
            if (loadMoreHelper.getPageIndex() == 1) {
                adapter.setNewData(new ArrayList<>());
                adapter.setEmptyView(inflateEmptyView());
            }
        }
    }
}
