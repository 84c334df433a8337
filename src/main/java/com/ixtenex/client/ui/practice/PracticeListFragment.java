/*
 * Shows a paged list of exercises filtered by type and difficulty, with pull-to-refresh and
 * load-more. The refresh handler and the load-more callback both go through requestPage, which
 * sends the page index and size held by LoadMoreHelp to PracticeListPresenter. The presenter
 * answers through showExercises or showMessage. Each request reads the current type and
 * difficulty, so the setters must run before a request is sent. initView uses rv and the refresh
 * layout at once, so PracticeListFragment_ViewBinding must have filled them before it runs.
 */
package com.ixtenex.client.ui.practice;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.utils.LoadMoreHelp;
import com.ixtenex.client.R;
import com.ixtenex.client.module.practice.ExerciseBean;
import com.ixtenex.client.widgets.MyCustomHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

public class PracticeListFragment extends BaseFragment<PracticeListPresenter> implements PracticeListContract.View, BaseQuickAdapter.OnItemClickListener {

    // Views are bound in PracticeListFragment_ViewBinding
    public RecyclerView rv;
    public PtrClassicFrameLayout mPtrClassicFrameLayout;
    public View ll_empty;

    /**
     * Holds the paging state. requestPage reads its page index and size, and showExercises and
     * showMessage report each outcome back to it.
     */
    public LoadMoreHelp loadMoreHelp;
    public PracticeAdapter adapter;

    /**
     * Filters sent with every page request, and type is also passed to the next screen on click.
     * Both stay 0 until their setters are called.
     */
    public int type;
    public int difficulty;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_practice_sub;
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
        // Both failure paths from the presenter end here: a non-success server message and a
        // thrown error. Each stops the spinner and tells the helper the request failed.
        mPtrClassicFrameLayout.refreshComplete();
        loadMoreHelp.onRequestFaild();
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void loadData() {
        // Posted, so the refresh starts from the layout's message queue rather than inside this
        // call.
        mPtrClassicFrameLayout.post(() -> mPtrClassicFrameLayout.autoRefresh());
    }

    public final void requestPage() {
        // Sends nothing when no presenter is attached.
        if (presenter != null) {
            presenter.loadExercises(type, difficulty, loadMoreHelp.getPageIndex(), loadMoreHelp.getPageSize());
        }
    }

    @Override
    public PracticeListPresenter createPresenter() {
        return new PracticeListPresenter(this);
    }

    @Override
    public void initView(View view) {
        loadMoreHelp = new LoadMoreHelp();
        adapter = new PracticeAdapter(null);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(adapter);

        adapter.setOnItemClickListener(this);

        // Load-more callback. The helper holds the page index, and this only sends the request for
        // it.
        loadMoreHelp.init(rv, adapter, () -> {
            requestPage();
            return null;
        });

        MyCustomHeader header = new MyCustomHeader(getContext());
        mPtrClassicFrameLayout.setHeaderView(header);
        mPtrClassicFrameLayout.addPtrUIHandler(header);
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks rv rather than content, so a pull starts a refresh only when the list is
                // scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, rv, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Routes the refresh through the helper, which runs requestPage as its callback,
                // so requestPage reads the page index the helper holds at that point.
                loadMoreHelp.onRefresh(() -> {
                    requestPage();
                    return null;
                });
            }
        });

        mPtrClassicFrameLayout.postDelayed(() -> {
            // unbind can clear this field before the 100 ms delay ends, hence the null check.
            if (mPtrClassicFrameLayout != null) {
                mPtrClassicFrameLayout.autoRefresh();
            }
        }, 100);
    }

    @Override
    public void showExercises(List<ExerciseBean.DataBean> exercises) {
        // Only a first-page result ends the pull-to-refresh spinner, since later pages come from
        // load-more.
        if (loadMoreHelp.getPageIndex() == 1) {
            mPtrClassicFrameLayout.refreshComplete();
        }
        // The helper gets the item count and two callbacks: one replaces the adapter's list and
        // the other appends to it.
        loadMoreHelp.onRequestComplete(exercises.size(), () -> {
            adapter.setNewData(exercises);
            return null;
        }, () -> {
            adapter.addData(exercises);
            return null;
        });

        // Follows the adapter's whole list, not just this response. For example, a later empty
        // page leaves the view hidden if earlier rows are still shown.
        if (adapter.getData() == null || adapter.getData().size() <= 0) {
            ll_empty.setVisibility(View.VISIBLE);
        } else {
            ll_empty.setVisibility(View.GONE);
        }
        // Forces the empty view for an empty first page, even if the adapter still holds older
        // rows.
        if (loadMoreHelp.getPageIndex() == 1 && exercises.isEmpty()) {
            ll_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the field, not the parameter of the same name. A null item is ignored.
        ExerciseBean.DataBean item = this.adapter.getItem(position);
        if (item == null) return;

        // Opens the item's screen with the current type filter.
        PracticeDownLoadFileActivity.start(getActivity(), item, type);
    }
}
