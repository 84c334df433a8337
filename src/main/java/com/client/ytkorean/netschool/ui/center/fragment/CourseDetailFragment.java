/*
 * Shows the courses of one project as a pull-to-refresh list. initView reads the project id,
 * installs a refresh handler that asks the presenter for that id's courses, and starts one refresh
 * automatically. The reply reaches showCourseList, which rebuilds the shared items list as section
 * headers and rows, passes it to the adapter and ends the refresh; onError also ends it. When the
 * fragment has a parent, a pull starts a refresh only while the parent's sticky layout is scrolled
 * to its top.
 */
package com.client.ytkorean.netschool.ui.center.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.widgets.videoview.Jzvd;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.event.RefreshContractsEvent;
import com.client.ytkorean.netschool.module.center.CourseAuditionInterestBean;
import com.client.ytkorean.netschool.module.center.CourseAuditionOpenBean;
import com.client.ytkorean.netschool.module.center.CourseRecommendBean;
import com.client.ytkorean.netschool.module.center.CourseTitleBean;
import com.client.ytkorean.netschool.module.center.HomeInfoBean;
import com.client.ytkorean.netschool.module.exclusive.ProjectTypeBean;
import com.client.ytkorean.netschool.module.my.CourseListBean;
import com.client.ytkorean.netschool.module.my.NewInterestCourseBean;
import com.client.ytkorean.netschool.ui.center.adapter.CourseDetailAdapter;
import com.client.ytkorean.netschool.ui.center.contract.CourseCenterContract;
import com.client.ytkorean.netschool.ui.center.presenter.CourseCenterPresenter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseDetailFragment extends BaseFragment<CourseCenterPresenter> implements CourseCenterContract.View {

    /**
     * Read from the "id" argument and passed to every loadCenterCourses call.
     */
    public int courseId;
    @BindView(R.id.recycleview)
    public RecyclerView mRecycleView;
    public CourseDetailAdapter adapter;
    /**
     * The same list is given to the adapter's constructor and to setNewData, and each
     * showCourseList clears and refills it.
     */
    public List<MultiItemEntity> items = new ArrayList<>();
    @BindView(R.id.ptr_frame)
    public PtrClassicFrameLayout mPtrFrame;

    /**
     * Stores the id under "id", the key initView reads back.
     */
    public static CourseDetailFragment newInstance(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        CourseDetailFragment courseDetailFragment = new CourseDetailFragment();
        courseDetailFragment.setArguments(bundle);
        return courseDetailFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_detail;
    }

    @Override
    public void initView(View view) {
        // Falls back to 0 when the bundle has no "id" key.
        courseId = getArguments().getInt("id", 0);
        //刷新
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // True when the RecyclerView cannot scroll further up, so a pull-down would not
                // just scroll the list.
                boolean can = PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecycleView, header);
                // With a parent, the list must be at its top and the parent's sticky layout must
                // be at its top too. A pull while the parent header is scrolled away does not
                // start a refresh.
                if (getParentFragment() != null) {
                    if (((NewCourseCenterFragment) getParentFragment()).isTopReached() && can)
                        return true;
                    return false;
                }
                if (can) {
                    return true;
                }
                return false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Its result arrives in showCourseList or onError, and both call refreshComplete.
                presenter.loadCenterCourses(courseId);
            }
        });
        // autoRefresh runs 100 ms after initView and fires onRefreshBegin, which makes the first
        // load. The null check skips it if the field has been cleared by then.
        mPtrFrame.postDelayed(() -> {
            if (mPtrFrame != null) {
                mPtrFrame.autoRefresh();
            }
        }, 100);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CourseDetailAdapter(items);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.dp_10);
        // Adding a decoration only when none exists keeps a repeated initView from stacking
        // offsets and doubling the gaps.
        if (mRecycleView.getItemDecorationCount() == 0) {
            mRecycleView.addItemDecoration(new SpacesItemDecoration(spacingInPixels));
        }

        mRecycleView.setAdapter(adapter);

    }

    @Override
    public CourseCenterPresenter createPresenter() {
        return new CourseCenterPresenter(this);
    }

    @Override
    public void showError(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Stops any playing video while this tab is hidden.
            Jzvd.releaseAllVideos();
        }
    }

    /**
     * Sets card margins from one pixel value. With space 10, the first item gets top 15 (10*3/2),
     * later items get top 10, every item gets left and right 10, and the last item gets bottom 20.
     * An odd space such as 7 gives a first top of 10 through integer division. With a single item,
     * it is both first and last.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        public int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = space * 3 / 2;
            } else {
                outRect.top = space;
            }
            outRect.left = space;
            outRect.right = space;
            if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                outRect.bottom = space * 2;
            }
        }
    }

    @Override
    public void onHomeInfoError(String errorMsg) {
    }

    @Override
    public void showHomeInfo(HomeInfoBean homeInfoBean) {

    }

    @Override
    public void onProjectTypeError(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void showProjectTypes(ProjectTypeBean projectTypeBean) {

    }

    @Override
    public void onCourseListError(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void showCourseList(CourseListBean courseListBean) {
        // Row order is the commodity course, then the interest header with one row wrapping the
        // whole interest list, then the open-class header with one row per open course. A null
        // section is skipped, but an empty non-null list still adds its header. A null bean or
        // null data gives an empty list.
        items.clear();
        if (courseListBean != null && courseListBean.getData() != null) {

            if (courseListBean.getData().getCommodityCourse() != null) {
                items.add(courseListBean.getData().getCommodityCourse());
            }
            if (courseListBean.getData().getInterestCourses() != null) {
                items.add(new CourseTitleBean("兴趣课", "随主课赠送，还能自由免费选修"));
                items.add(new NewInterestCourseBean(courseListBean.getData().getInterestCourses()));
            }
            if (courseListBean.getData().getCourseOpens() != null) {
                items.add(new CourseTitleBean("体验公开课", "听听青松老师怎么教"));
                items.addAll(courseListBean.getData().getCourseOpens());
            }
        }
        // Ending the refresh after the data is set lets the next pull-down start a new load.
        adapter.setNewData(items);
        mPtrFrame.refreshComplete();
    }

    @Override
    public void showRecommend(CourseRecommendBean courseRecommendBean) {

    }

    @Override
    public void showAuditionOpen(CourseAuditionOpenBean courseAuditionOpenBean) {

    }

    @Override
    public void showAuditionInterest(CourseAuditionInterestBean courseAuditionInterestBean) {

    }

    @Override
    public void onError(String errorMsg) {
        showToast(errorMsg);
        // Ends the refresh spinner on failure so the user can pull again.
        mPtrFrame.refreshComplete();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshContracts(RefreshContractsEvent event) {
    }

}
