/*
 * Runs the course center screen: a header with user info and buttons above a tab pager holding one
 * CourseDetailFragment per project. loadData calls refreshChildren, which asks the presenter for
 * home info and exclusive courses. showHomeInfo fills the header, and showProjectTypes rebuilds
 * the pages and tabs. Child pages call isTopReached to decide whether a pull-down may refresh.
 * Buttons post SwitchFragmentEvent through EventBus or open activities, and the agreement button's
 * label and action both depend on Constants.User.payment.
 */
package com.client.ytkorean.netschool.ui.center.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.widgets.CustomSlidingTabLayout;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout;
import com.client.ytkorean.library_base.widgets.videoview.Jzvd;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.event.RefreshContractsEvent;
import com.client.ytkorean.netschool.event.SwitchFragmentEvent;
import com.client.ytkorean.netschool.module.center.CourseAuditionInterestBean;
import com.client.ytkorean.netschool.module.center.CourseAuditionOpenBean;
import com.client.ytkorean.netschool.module.center.CourseRecommendBean;
import com.client.ytkorean.netschool.module.center.HomeInfoBean;
import com.client.ytkorean.netschool.module.exclusive.ProjectTypeBean;
import com.client.ytkorean.netschool.module.my.CourseListBean;
import com.client.ytkorean.netschool.ui.center.activity.AllCourseActivity;
import com.client.ytkorean.netschool.ui.center.contract.CourseCenterContract;
import com.client.ytkorean.netschool.ui.center.presenter.CourseCenterPresenter;
import com.client.ytkorean.netschool.ui.my.adapter.RecommendCourseAdapter;
import com.client.ytkorean.netschool.ui.order.MyOrderActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewCourseCenterFragment extends BaseFragment<CourseCenterPresenter> implements CourseCenterContract.View, View.OnClickListener, RecommendCourseAdapter.OnRecommendCourseButtonClickListener {


    @BindView(R.id.mViewPager)
    public CustomViewPager mViewPager;
    @BindView(R.id.mTableLayout)
    public CustomSlidingTabLayout mTableLayout;

    @BindView(R.id.iv_avatar)
    public RoundedImageView ivAvatar;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_tip_1)
    public TextView tvTip1;
    @BindView(R.id.tv_tip_2)
    public TextView tvTip2;
    @BindView(R.id.bt_go)
    public TextView btGo;
    @BindView(R.id.bt_1v1_subscribe)
    public TextView bt1v1Subscribe;
    @BindView(R.id.bt_agreement)
    public TextView btAgreement;

    @BindView(R.id.sticky_nested_scroll_layout)
    public StickyNestedScrollLayout mStickyNestedScrollLayout;
    @BindView(R.id.rl_root)
    public RelativeLayout rlRoot;
    @BindView(R.id.ll_top_left)
    public RelativeLayout llTopLeft;

    /**
     * Pages for the pager, kept in step with tabTitles so that tabTitles[i] labels
     * fragments.get(i).
     */
    public List<MvpBaseFragment> fragments = new ArrayList<>();

    public String[] tabTitles;

    @Override
    public void showError(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_center_new;
    }

    @Override
    public void initView(View view) {
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(activity);
        // Top padding is 9 dp in pixels plus the status bar height. At density 3 with a 24 px
        // status bar, that is 27 + 24 = 51 px, which keeps the content below the status bar.
        mStickyNestedScrollLayout.setPadding(0, DensityUtil.dip2px(getContext(), 9) + statusBarHeight, 0, 0);
        // These two buttons are found by id here rather than through their bound fields, but all
        // three clicks go to onClick.
        view.findViewById(R.id.bt_go).setOnClickListener(this);
        view.findViewById(R.id.bt_1v1_subscribe).setOnClickListener(this);
        btAgreement.setOnClickListener(this);
        // The label depends on payment at call time, so it stays as set until this method
        // runs again.
        updateAgreementButton();
    }

    @Override
    public void loadData() {
        refreshChildren();
    }

    @Override
    public CourseCenterPresenter createPresenter() {
        return new CourseCenterPresenter(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_go) {
            // The event arguments are read by whichever subscriber handles SwitchFragmentEvent.
            EventBus.getDefault().post(new SwitchFragmentEvent(0, true));
        } else if (id == R.id.bt_1v1_subscribe) {
            EventBus.getDefault().post(new SwitchFragmentEvent(1));
        } else if (id == R.id.bt_agreement) {
            // The click is ignored while there is no context. A payment of 1 opens orders;
            // any other value posts a switch event instead.
            if (context != null) {
                if (Constants.User.payment == 1) {
                    startActivity(MyOrderActivity.class);
                } else {
                    EventBus.getDefault().post(new SwitchFragmentEvent(0, false, true));
                }
            }
        }
    }

    @Override
    public void onHomeInfoError(String errorMsg) {

    }

    @Override
    public void showHomeInfo(HomeInfoBean homeInfoBean) {
        // Returns before touching the header when the reply has no data.
        if (homeInfoBean.getData() == null) return;
        // An empty icon or nickname keeps the current avatar or name, while both tip lines are
        // always rewritten with the counts formatted into their string resources.
        if (!TextUtils.isEmpty(homeInfoBean.getData().getIcon())) {
            ImageLoader.getInstance().loadCircleImage(ivAvatar, homeInfoBean.getData().getIcon());
        }
        if (!TextUtils.isEmpty(homeInfoBean.getData().getNickName()))
            tvName.setText(homeInfoBean.getData().getNickName());
        tvTip1.setText(getString(R.string.course_center_tip_1, homeInfoBean.getData().getCourseNum()));
        tvTip2.setText(getString(R.string.course_center_tip_2, homeInfoBean.getData().getStartCourseNum(), homeInfoBean.getData().getOneToOneNum()));
    }

    @Override
    public void onProjectTypeError(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void showProjectTypes(ProjectTypeBean projectTypeBean) {
        if (projectTypeBean == null || projectTypeBean.getData() == null) return;
        // fragments is rebuilt here from this reply, and tabTitles is resized to this
        // reply's count.
        fragments.clear();
        // A reply with 3 projects gives 3 CourseDetailFragment pages, each created with its
        // project's id, and 3 titles taken from the project names in the same order.
        tabTitles = new String[projectTypeBean.getData().size()];
        for (int i = 0; i < projectTypeBean.getData().size(); i++) {
            fragments.add(CourseDetailFragment.newInstance(projectTypeBean.getData().get(i).getEduProject().getId()));
            tabTitles[i] = projectTypeBean.getData().get(i).getEduProject().getName();
        }
        // With zero projects, the pager and tabs are not reset.
        if (fragments.size() > 0) {
            MyPagerAdapter mAdapter = new MyPagerAdapter(getChildFragmentManager(), (ArrayList<MvpBaseFragment>) fragments);
            // Setting the limit to the page count keeps every page created and retained. Each
            // child then runs its own initView and auto refresh without being visited, and keeps
            // its list when the user swipes away.
            mViewPager.setOffscreenPageLimit(fragments.size());
            mViewPager.setAdapter(mAdapter);
            mViewPager.setPagingEnabled(true);
            mTableLayout.setViewPager(mViewPager, tabTitles);
        }
    }

    /**
     * Returns true when the sticky layout is not bound, which leaves the child's own list check to
     * decide.
     */
    public boolean isTopReached() {
        if (mStickyNestedScrollLayout != null)
            return mStickyNestedScrollLayout.isScrolledToTop();
        return true;
    }

    @Override
    public void onCourseListError(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void showCourseList(CourseListBean courseListBean) {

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
    public void openAllCourses(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt(AllCourseActivity.TAG_ID_KEY, id);
        bundle.putInt(AllCourseActivity.FROM_KEY, 0);
        startActivityWithExtras(AllCourseActivity.class, bundle);
    }

    @Override
    public void onError(String errorMsg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any video still playing when this screen is destroyed.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            Jzvd.releaseAllVideos();
        }
    }

    /**
     * Reloads only the header data and the project list. New child pages come from
     * showProjectTypes and load their own courses.
     */
    public void refreshChildren() {
        presenter.loadHomeInfo();
        presenter.loadExclusiveCourses();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshContracts(RefreshContractsEvent event) {
    }

    /**
     * Does nothing when the button is unbound or there is no context. A payment of 1 shows the
     * orders label and any other value shows the download label, which matches the two branches in
     * onClick.
     */
    public void updateAgreementButton() {
        if (btAgreement != null && context != null) {
            if (Constants.User.payment == 1) {
                btAgreement.setText(R.string.my_order);
            } else {
                btAgreement.setText(R.string.course_center_agreement_download);
            }
        }
    }
}
