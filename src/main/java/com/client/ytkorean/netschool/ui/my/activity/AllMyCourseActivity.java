/*
 * Shows the user's current courses and expired courses as two lists that do not scroll themselves,
 * both held inside a pull-to-refresh scroll view. A pull, or an automatic refresh posted 100 ms
 * after initView, calls refreshData, which asks the presenter for both lists. The presenter
 * answers through showMyCourses, showExpiredCourses and the message callbacks. showMyCourses also
 * writes the earliest upcoming lesson start time into the shared DataPreferences store. An
 * UpdateCourseTimerEvent delivered on the main thread redraws the current-course list, and row
 * button taps reach the presenter through openClassCourse and onLenthenPeriodClick.
 */
package com.client.ytkorean.netschool.ui.my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.client.ytkorean.library_base.widgets.CustomLinearLayoutManager;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.event.UpdateCourseTimerEvent;
import com.client.ytkorean.netschool.module.my.LenthenPeriodBean;
import com.client.ytkorean.netschool.module.my.MyCourseBean;
import com.client.ytkorean.netschool.module.my.MyExpiredCourseBean;
import com.client.ytkorean.netschool.ui.my.adapter.MyCourseAdapter;
import com.client.ytkorean.netschool.ui.my.contract.AllMyCourseContract;
import com.client.ytkorean.netschool.ui.my.presenter.AllMyCoursePresenter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllMyCourseActivity extends BaseActivity<AllMyCoursePresenter> implements AllMyCourseContract.View, View.OnClickListener, MyCourseAdapter.OnMyCourseButtonClickListener, MyCourseAdapter.OnMyCourseExpireClickListener {
    public RecyclerView rv_my_class;
    public PtrClassicFrameLayout mPtrClassicFrameLayout;
    public MyCourseAdapter myCourseAdapter;
    public RecyclerView rv_course_expired;
    public LinearLayout ll_course_expired;
    public MyCourseAdapter courseExpiredAdapter;
    public ScrollView sv_root;

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_my_course;
    }

    @Override
    public void initView() {
        // Scrolling is turned off in both list managers so that only the outer sv_root scrolls,
        // which moves the current and expired lists together as one page.
        final CustomLinearLayoutManager manager = new CustomLinearLayoutManager(currentActivity);
        manager.setScrollEnabled(false);
        rv_my_class.setLayoutManager(manager);
        myCourseAdapter = new MyCourseAdapter(currentActivity, new ArrayList<>());
        myCourseAdapter.setOnMyCourseButtonClickListener(this);
        rv_my_class.setAdapter(myCourseAdapter);

        final CustomLinearLayoutManager expiredManager = new CustomLinearLayoutManager(currentActivity);
        expiredManager.setScrollEnabled(false);
        rv_course_expired.setLayoutManager(expiredManager);
        courseExpiredAdapter = new MyCourseAdapter(currentActivity, new ArrayList<>());
        courseExpiredAdapter.setOnExpireClickListener(this);
        // This second adapter is the same class as the current-course adapter, switched into its
        // expired mode and given the expire-click listener instead of the button listener.
        courseExpiredAdapter.setExpired(true);
        rv_course_expired.setAdapter(courseExpiredAdapter);

        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The pull check looks at sv_root rather than the content view the layout passes
                // in, so a pull starts a refresh only when the scroll view is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, sv_root, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });
        // start the first refresh shortly after the layout is ready
        mPtrClassicFrameLayout.postDelayed(() -> {
            if (mPtrClassicFrameLayout != null) {
                // autoRefresh plays the pull animation and calls onRefreshBegin, so the first load
                // goes through the same refreshData path as a manual pull.
                mPtrClassicFrameLayout.autoRefresh();
            }
        }, 100);
        findViewById(R.id.iv_left).setOnClickListener(this);
        findViewById(R.id.iv_right).setOnClickListener(this);
    }

    /**
     * Both requests start at once and are not ordered. Only showMyCourses and showLoadFailure end
     * the refresh animation; showExpiredCourses does not.
     */
    public void refreshData() {
        presenter.loadMyCourses();
        presenter.loadExpiredCourses();
    }

    @Override
    public void showMyCourses(final MyCourseBean dataBeans) {
        // The refresh indicator is stopped before the data is checked, so it also stops when the
        // result is empty.
        mPtrClassicFrameLayout.refreshComplete();
        if (dataBeans.getData() != null && dataBeans.getData().size() > 0) {
            final List<MyCourseBean.DataBean.DataSubBean> courseBeans = new ArrayList<>();
            // Each DataBean adds exactly one entry, its lessons object, so the list shown has the
            // same length and order as the response.
            for (final MyCourseBean.DataBean dataBean : dataBeans.getData()) {
                courseBeans.add(dataBean.getLessons());
            }
            for (final MyCourseBean.DataBean.DataSubBean bean : courseBeans) {
                // Only start times later than now count. A stored 0 means nothing is recorded yet.
                // A stored time that has already passed is replaced; otherwise the stored time is
                // only ever lowered. Example: now 1000, stored 5000, lessons at 3000 and 8000
                // leaves 3000. A stored 500 would become 3000.
                if (bean.getStartDate() > TimeUtil.getCurrentTime()) {
                    if (DataPreferences.getInstance().getCourseLatelyTime() <= TimeUtil.getCurrentTime() || bean.getStartDate() < DataPreferences.getInstance().getCourseLatelyTime()) {
                        DataPreferences.getInstance().setCourseLatelyTime(bean.getStartDate());
                    }
                }
            }
            // Called once after the scan, whether or not the stored start time changed.
            DataPreferences.getInstance().setCourseIntervalTime();
            myCourseAdapter.setNewData(courseBeans);
        } else {
            // A null or empty result clears the list rather than leaving the previous rows in
            // place.
            myCourseAdapter.setNewData(new ArrayList<MyCourseBean.DataBean.DataSubBean>());
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public AllMyCoursePresenter createPresenter() {
        return new AllMyCoursePresenter(this);
    }

    @Override
    public void showTipMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void showExpiredCourses(final MyExpiredCourseBean data) {
        // When there are no expired courses, both the section header and its list are hidden. The
        // adapter keeps its old data in that case, but it is not visible.
        if (data.getData() != null && data.getData().size() > 0) {
            courseExpiredAdapter.setNewData(data.getData());
            ll_course_expired.setVisibility(View.VISIBLE);
            rv_course_expired.setVisibility(View.VISIBLE);
        } else {
            ll_course_expired.setVisibility(View.GONE);
            rv_course_expired.setVisibility(View.GONE);
        }

    }

    @Override
    public void showErrorMessage(String msg) {
        ToastUtil.showToastLong(currentActivity, msg);
    }

    @Override
    public void showEmptyMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void showLoadFailure(String showText) {
        // Stopping the refresh here keeps a failed load from leaving the pull header spinning.
        mPtrClassicFrameLayout.refreshComplete();
        ToastUtil.showToastLong(currentActivity, showText);
    }

    @Override
    public void hideLoading() {
        // In this screen hideLoading starts a full reload of both lists.
        refreshData();
    }

    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.iv_left) {
            finish();
            return;
        }

    }


    @Override
    public void openClassCourse(final MyCourseBean.DataBean.DataSubBean bean) {
        // Passes both the lesson's course id and its own id to the class screen.
        ClassesCourseActivity.start(getActivity(), bean.getCourseId(), bean.getId());
    }

    @Override
    public void showLengthenPeriod(final LenthenPeriodBean data, final long courseId) {
        // A positive value from the extend-period response leads to a course state update for the
        // same courseId. Zero or less only shows the apply toast.
        if (data.getData() > 0) {
            presenter.updateCourseState(courseId);
        } else {
            showToast(getString(R.string.all_course_apply_toast));
        }
    }

    @Override
    public void onLenthenPeriodClick(final MyCourseBean.DataBean.DataSubBean bean) {
        presenter.loadLenthenPeriod(bean.getCourseId());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateClassTime(final UpdateCourseTimerEvent event) {
        LogUtil.d("ClassTime", "updateClassTime");
        // Events that arrive while the activity is finishing are ignored. The redraw is posted to
        // rv_my_class so that it runs from the view's message queue. It redraws every row, and
        // only when the list has data.
        if (getActivity() != null && !getActivity().isFinishing()) {
            rv_my_class.post(new Runnable() {
                @Override
                public void run() {
                    if (myCourseAdapter.getData().size() > 0) {
                        myCourseAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

}
