/*
 * Shows the user's course-points balance above a paged list of point records. A LoadMoreHelp
 * object holds the page index and page size. The initial automatic refresh and any pull both go
 * through the helper's onRefresh with requestRecords, and the helper's load-more callback makes
 * the same presenter.loadBalance call. showBalance updates the balance text, then gives the page's
 * record count to the helper along with a replace callback and an append callback, and finally
 * switches between the list and the empty view. showPointsError stops the refresh and reports the
 * failure to the helper.
 */
package com.client.ytkorean.netschool.ui.my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.utils.LoadMoreHelp;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.BalanceBean;
import com.client.ytkorean.netschool.ui.my.adapter.CoursePointsRecordsAdapter;
import com.client.ytkorean.netschool.ui.my.contract.CoursePointsContract;
import com.client.ytkorean.netschool.ui.my.presenter.CoursePointsPresenter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

public class CoursePointsActivity extends BaseActivity<CoursePointsPresenter> implements CoursePointsContract.View, View.OnClickListener {
    public TextView tv_consumption_balance;
    public RecyclerView rv_records;
    public CoursePointsRecordsAdapter recordsAdapter;
    public TextView tv_empty_view;
    public PtrClassicFrameLayout mPtrClassicFrameLayout;
    public LoadMoreHelp loadMoreHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_points;
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_left).setOnClickListener(this);
        loadMoreHelper = new LoadMoreHelp();
        rv_records.setLayoutManager(new LinearLayoutManager(currentActivity));
        recordsAdapter = new CoursePointsRecordsAdapter(currentActivity, new ArrayList<>());
        rv_records.setAdapter(recordsAdapter);
        // The helper's callbacks return a value, so each lambda ends with return null. This one
        // requests the helper's current page using its current size.
        loadMoreHelper.init(rv_records, recordsAdapter, () -> {
            presenter.loadBalance(loadMoreHelper.getPageIndex(), loadMoreHelper.getPageSize());
            return null;
        });

        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Here the pull check uses rv_records, so a refresh starts only when the record
                // list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, rv_records, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The request runs inside the helper's onRefresh, so the page index it reads is
                // whatever the helper holds at that point.
                loadMoreHelper.onRefresh(() -> {
                    requestRecords(CoursePointsActivity.this);
                    return null;
                });
            }
        });
        // start the first refresh shortly after the layout is ready
        mPtrClassicFrameLayout.postDelayed(() -> {
            if (mPtrClassicFrameLayout != null) {
                mPtrClassicFrameLayout.autoRefresh();
            }
        }, 100);
    }

    @Override
    public void initData() {

    }

    @Override
    public CoursePointsPresenter createPresenter() {
        return new CoursePointsPresenter(this);
    }

    /**
     * Reads the page index and page size at the moment of the call, and issues the same request as
     * the load-more callback.
     */
    public static void requestRecords(final CoursePointsActivity activity) {
        activity.presenter.loadBalance(activity.loadMoreHelper.getPageIndex(), activity.loadMoreHelper.getPageSize());
    }

    @Override
    public void showPointsError(final String msg) {
        showToast(msg);
        mPtrClassicFrameLayout.refreshComplete();
        // The refresh indicator is stopped and the helper is told the request failed, so neither
        // stays in its loading state.
        loadMoreHelper.onRequestFaild();
    }

    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.iv_left) {
            finish();
            return;
        }

    }

    @Override
    public void showBalance(final BalanceBean data) {
        // Only a page-1 result calls refreshComplete(). Load-more pages leave the pull layout untouched.
        if (loadMoreHelper.getPageIndex() == 1) {
            mPtrClassicFrameLayout.refreshComplete();
        }
        // Without eduUserExt the balance text keeps its previous value.
        if (data.getData().getEduUserExt() != null) {
            tv_consumption_balance.setText(data.getData().getEduUserExt().getBalance());
        }
        // The helper receives the size of this page, a callback that replaces the adapter data and
        // a callback that appends to it.
        loadMoreHelper.onRequestComplete(data.getData().getRecordList().size(), () -> {
            recordsAdapter.setNewData(data.getData().getRecordList());
            return null;
        }, () -> {
            recordsAdapter.addData(data.getData().getRecordList());
            return null;
        });
        // The check uses all the adapter's data after the merge, not just this page. An empty
        // later page therefore keeps earlier rows visible, while an empty first page shows the
        // empty view.
        if (recordsAdapter.getData() != null && recordsAdapter.getData().size() > 0) {
            rv_records.setVisibility(View.VISIBLE);
            tv_empty_view.setVisibility(View.GONE);
        } else {
            tv_empty_view.setVisibility(View.VISIBLE);
            rv_records.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
