/*
 * Builds the course center screen, in which a pull-to-refresh container starts four presenter
 * loads and the presenter answers through the view callbacks, each filling one part of the screen.
 * The parts are a header with avatar and counts, a recommended list, two interest sections and one
 * open course section. Each of the last three pairs a horizontal tag list with a horizontal video
 * list: tapping a tag selects it and swaps in that tag's videos. initView must create every
 * adapter before any callback arrives, because the callbacks write straight into those adapter
 * fields. Buttons either post EventBus events or start other activities with a Bundle of extras.
 */
package com.client.ytkorean.netschool.ui.center.fragment;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.widgets.CustomLinearLayoutManager;
import com.client.ytkorean.library_base.widgets.NestedRecyclerView;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.event.RefreshContractsEvent;
import com.client.ytkorean.netschool.event.SwitchFragmentEvent;
import com.client.ytkorean.netschool.module.center.CourseAuditionInterestBean;
import com.client.ytkorean.netschool.module.center.CourseAuditionOpenBean;
import com.client.ytkorean.netschool.module.center.CourseRecommendBean;
import com.client.ytkorean.netschool.module.center.HomeInfoBean;
import com.client.ytkorean.netschool.module.exclusive.ProjectTypeBean;
import com.client.ytkorean.netschool.module.my.CourseListBean;
import com.client.ytkorean.netschool.ui.Contracts.ContractsActivity;
import com.client.ytkorean.netschool.ui.center.activity.AllCourseActivity;
import com.client.ytkorean.netschool.ui.center.activity.PlayVideoActivity;
import com.client.ytkorean.netschool.ui.center.adapter.CourseInterestAdapter;
import com.client.ytkorean.netschool.ui.center.adapter.CourseInterestTagAdapter;
import com.client.ytkorean.netschool.ui.center.adapter.CourseOpenAdapter;
import com.client.ytkorean.netschool.ui.center.adapter.CourseOpenTagAdapter;
import com.client.ytkorean.netschool.ui.center.contract.CourseCenterContract;
import com.client.ytkorean.netschool.ui.center.presenter.CourseCenterPresenter;
import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;
import com.client.ytkorean.netschool.ui.my.adapter.RecommendCourseAdapter;
import com.makeramen.roundedimageview.RoundedImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click listener for the screen's buttons, as the presenter's view, and as the
 * listener for the recommended course buttons, so every result and every user action is routed
 * through this one fragment.
 */
public class CourseCenterFragment extends BaseFragment<CourseCenterPresenter> implements View.OnClickListener, CourseCenterContract.View, RecommendCourseAdapter.OnRecommendCourseButtonClickListener {

    /**
     * Pull-to-refresh container. Only the two home info callbacks call refreshComplete on it, so
     * the refresh indicator follows the home info request alone, whatever the other three loads
     * do.
     */
    @BindView(R.id.mPtrClassicFrameLayout)
    public PtrClassicFrameLayout mPtrClassicFrameLayout;
    /**
     * Used by checkCanDoRefresh in place of the content view the library passes, so a pull starts
     * a refresh only when this scroll view can scroll no further up.
     */
    @BindView(R.id.sv_root)
    public ScrollView sv_root;
    @BindView(R.id.iv_avatar)
    public RoundedImageView iv_avatar;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_tip_1)
    public TextView tv_tip_1;
    @BindView(R.id.tv_tip_2)
    public TextView tv_tip_2;
    /**
     * Recommended list placed inside the scroll view; it uses CustomLinearLayoutManager instead of
     * the plain manager the other lists use.
     */
    @BindView(R.id.rv_recommend)
    public NestedRecyclerView rv_recommend;
    @BindView(R.id.rl_interest_course)
    public RelativeLayout rl_interest_course;
    @BindView(R.id.rv_interest_course_tab)
    public RecyclerView rv_interest_course_tab;
    @BindView(R.id.rv_interest_course)
    public RecyclerView rv_interest_course;
    @BindView(R.id.rl_interest_course_en)
    public RelativeLayout rl_interest_course_en;
    @BindView(R.id.rv_interest_course_en_tab)
    public RecyclerView rv_interest_course_en_tab;
    @BindView(R.id.rv_interest_course_en)
    public RecyclerView rv_interest_course_en;
    @BindView(R.id.rl_open_course)
    public RelativeLayout rl_open_course;
    @BindView(R.id.rv_open_course_tab)
    public RecyclerView rv_open_course_tab;
    @BindView(R.id.rv_open_course)
    public RecyclerView rv_open_course;
    @BindView(R.id.bt_agreement)
    public TextView bt_agreement;
    @BindView(R.id.tv_interest_course_tip_1)
    public TextView tv_interest_course_tip_1;
    @BindView(R.id.tv_interest_course_tip_2)
    public TextView tv_interest_course_tip_2;
    @BindView(R.id.tv_interest_course_en_tip_1)
    public TextView tv_interest_course_en_tip_1;
    @BindView(R.id.tv_interest_course_en_tip_2)
    public TextView tv_interest_course_en_tip_2;
    @BindView(R.id.tv_open_course_tip_1)
    public TextView tv_open_course_tip_1;
    @BindView(R.id.tv_open_course_tip_2)
    public TextView tv_open_course_tip_2;

    /**
     * Each section has a tag adapter and a content adapter. All are created in initView with empty
     * lists and are replaced by setNewData in the presenter callbacks. The two interest sections
     * share adapter classes but use separate instances, told apart by style types 1 and 2.
     */
    public RecommendCourseAdapter recommendAdapter;
    public CourseInterestTagAdapter interestTagAdapter;
    public CourseInterestAdapter interestAdapter;
    public CourseInterestTagAdapter interestEnTagAdapter;
    public CourseInterestAdapter interestEnAdapter;
    public CourseOpenTagAdapter openTagAdapter;
    public CourseOpenAdapter openAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_center_new;
    }


    @Override
    public void initView(View view) {
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(activity);
        // Top padding is the status bar height plus 9dp, so the content starts below the status
        // bar; with a 72px status bar at density 3 this gives about 72 + 27 = 99px.
        mPtrClassicFrameLayout.setPadding(0, statusBarHeight + DensityUtil.dip2px(getContext(), 9), 0, 0);

        //推荐课程
        rv_recommend.setLayoutManager(new CustomLinearLayoutManager(context));
        recommendAdapter = new RecommendCourseAdapter(context, requireActivity().getSupportFragmentManager(), new ArrayList<>());
        recommendAdapter.setStyleType(10);
        recommendAdapter.setOnRecommendCourseButtonClickListener(this);
        rv_recommend.setAdapter(recommendAdapter);

        //感兴趣的课程 tag
        interestTagAdapter = new CourseInterestTagAdapter(context, new ArrayList<>());
        interestTagAdapter.setStyleType(1);
        // Tag tap: the tapped item's tab and id are passed to selectTab to mark it, then the video
        // list below is replaced with that tag's videos. Items the adapter cannot return are
        // ignored.
        interestTagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseAuditionInterestBean.DataBean.DataSubBean subBean = (CourseAuditionInterestBean.DataBean.DataSubBean) adapter.getItem(position);
                if (subBean == null) return;

                interestTagAdapter.selectTab(subBean.getTab(), subBean.getId());
                interestAdapter.setNewData(subBean.getVideoBean());
            }
        });
        rv_interest_course_tab.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv_interest_course_tab.setAdapter(interestTagAdapter);
        //感兴趣的课程
        interestAdapter = new CourseInterestAdapter(context, new ArrayList<>());
        rv_interest_course.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv_interest_course.setAdapter(interestAdapter);
        // Tapping an interest video opens ClassesCourseActivity with the video id and
        // getLeessonId; the en section below does the same with its own adapter.
        interestAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseAuditionInterestBean.DataBean.DataSubBean.VideoBean videoBean = (CourseAuditionInterestBean.DataBean.DataSubBean.VideoBean) adapter.getItem(position);
                if (videoBean == null) return;

                ClassesCourseActivity.start(getActivity(), videoBean.getId(), videoBean.getLeessonId());
            }
        });

        //感兴趣的课程 tag en
        interestEnTagAdapter = new CourseInterestTagAdapter(context, new ArrayList<>());
        interestEnTagAdapter.setStyleType(2);
        // Same tag behaviour as the first interest section, but it changes only
        // interestEnTagAdapter and interestEnAdapter, so the two sections keep separate
        // selections.
        interestEnTagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseAuditionInterestBean.DataBean.DataSubBean subBean = (CourseAuditionInterestBean.DataBean.DataSubBean) adapter.getItem(position);
                if (subBean == null) return;

                interestEnTagAdapter.selectTab(subBean.getTab(), subBean.getId());
                interestEnAdapter.setNewData(subBean.getVideoBean());
            }
        });
        rv_interest_course_en_tab.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv_interest_course_en_tab.setAdapter(interestEnTagAdapter);
        //感兴趣的课程 en
        interestEnAdapter = new CourseInterestAdapter(context, new ArrayList<>());
        interestEnAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseAuditionInterestBean.DataBean.DataSubBean.VideoBean videoBean = (CourseAuditionInterestBean.DataBean.DataSubBean.VideoBean) adapter.getItem(position);
                if (videoBean == null) return;

                ClassesCourseActivity.start(getActivity(), videoBean.getId(), videoBean.getLeessonId());
            }
        });
        rv_interest_course_en.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv_interest_course_en.setAdapter(interestEnAdapter);

        //公开课 tag
        openTagAdapter = new CourseOpenTagAdapter(context, new ArrayList<>());
        // Open course tags work like the interest tags but hold CourseAuditionOpenBean items, so
        // the cast must match that bean type.
        openTagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseAuditionOpenBean.DataBean.DataSubBean subBean = (CourseAuditionOpenBean.DataBean.DataSubBean) adapter.getItem(position);
                if (subBean == null) return;

                openTagAdapter.selectTab(subBean.getTab(), subBean.getId());
                openAdapter.setNewData(subBean.getVideoBean());
            }
        });
        rv_open_course_tab.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv_open_course_tab.setAdapter(openTagAdapter);
        //公开课
        openAdapter = new CourseOpenAdapter(context, new ArrayList<>());
        // Unlike the interest videos, an open course video plays directly: its title and URL go to
        // PlayVideoActivity under that activity's key constants.
        openAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseAuditionOpenBean.DataBean.DataSubBean.VideoBean videoBean = (CourseAuditionOpenBean.DataBean.DataSubBean.VideoBean) adapter.getItem(position);
                if (videoBean == null) return;

                Bundle bundle = new Bundle();
                bundle.putString(PlayVideoActivity.VIDEO_NAME_KEY, videoBean.getTitle());
                bundle.putString(PlayVideoActivity.VIDEO_URL_KEY, videoBean.getVideoUrl());
                startActivityWithExtras(PlayVideoActivity.class, bundle);

            }
        });
        rv_open_course.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv_open_course.setAdapter(openAdapter);


        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, sv_root, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Each pull, and the first automatic refresh, reloads all four sections through
                // loadAllData.
                loadAllData();
            }
        });
        // The first load is triggered by this delayed auto-refresh, not by loadData, which is
        // empty. Auto-refresh runs onRefreshBegin, which calls loadAllData. The null check covers
        // the case where the view was unbound during the 100 ms wait, since ButterKnife clears
        // bound fields on unbind.
        mPtrClassicFrameLayout.postDelayed(() -> {
            if (mPtrClassicFrameLayout != null) {
                mPtrClassicFrameLayout.autoRefresh();
            }
        }, 100);

        // These buttons are looked up by id instead of bound; all of them, together with the bound
        // agreement button, go to onClick, which tells them apart by view id.
        view.findViewById(R.id.bt_go).setOnClickListener(this);
        view.findViewById(R.id.bt_1v1_subscribe).setOnClickListener(this);
        bt_agreement.setOnClickListener(this);
        view.findViewById(R.id.bt_interest_course_all).setOnClickListener(this);
        view.findViewById(R.id.bt_interest_course_en_all).setOnClickListener(this);
        view.findViewById(R.id.bt_open_course_all).setOnClickListener(this);

        // Sets the agreement label once, while the view is built.
        updateAgreementText();
    }

    @Override
    public void loadData() {

    }

    /**
     * Fires four independent requests one after another without waiting on any of them. Their
     * callbacks may arrive in any order, and each one updates only its own section, so their order
     * does not matter.
     */
    public void loadAllData() {
        presenter.loadHomeInfo();
        presenter.loadRecommendCourses();
        presenter.loadAuditionInterest();
        presenter.loadAuditionOpen();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshContracts(RefreshContractsEvent event) {
    }

    public void updateAgreementText() {
        // Returns quietly when the bound view has been cleared or the fragment has no context.
        if (bt_agreement == null || context == null) return;

        bt_agreement.setText(R.string.course_center_agreement_download);
    }

    @Override
    public void openAllCourses(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(AllCourseActivity.TAG_ID_KEY, type);
        bundle.putInt(AllCourseActivity.FROM_KEY, 0);
        startActivityWithExtras(AllCourseActivity.class, bundle);
    }

    @Override
    public void onError(String msg) {
    }

    @Override
    public void onProjectTypeError(String msg) {
        // Project type and general errors are shown to the user as a toast; onError above shows
        // nothing.
        showToast(msg);
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void showProjectTypes(ProjectTypeBean beans) {
    }

    @Override
    public void showCourseList(CourseListBean beans) {
    }

    @Override
    public void onHomeInfoError(String msg) {
        // A failed home info load still ends the pull-to-refresh indicator, so the header does not
        // stay in the refreshing state.
        mPtrClassicFrameLayout.refreshComplete();
    }

    @Override
    public void showHomeInfo(HomeInfoBean bean) {
        // The refresh is completed before the data check, so the indicator also stops when the
        // response carries no data.
        mPtrClassicFrameLayout.refreshComplete();

        if (bean.getData() != null) {
            // An empty icon or nickname leaves the current avatar or name as it is instead of
            // blanking it.
            if (!TextUtils.isEmpty(bean.getData().getIcon())) {
                ImageLoader.getInstance().loadCircleImage(iv_avatar, bean.getData().getIcon());
            }

            if (!TextUtils.isEmpty(bean.getData().getNickName())) {
                tv_name.setText(bean.getData().getNickName());
            }
            // The counts fill the placeholders of the format strings; for example, a courseNum of
            // 3 is placed into course_center_tip_1, and the start course and one-to-one counts
            // fill the two slots of tip_2.
            tv_tip_1.setText(getString(R.string.course_center_tip_1, bean.getData().getCourseNum()));
            tv_tip_2.setText(getString(R.string.course_center_tip_2, bean.getData().getStartCourseNum(), bean.getData().getOneToOneNum()));
        }
    }

    @Override
    public void showRecommend(CourseRecommendBean bean) {
        // A null or empty recommended list keeps the items already shown instead of clearing the
        // list.
        if (bean.getData() != null && bean.getData().size() > 0) {
            recommendAdapter.setNewData(bean.getData());
        }
    }

    @Override
    public void onCourseListError(String msg) {
        showToast(msg);
    }

    @Override
    public void showAuditionInterest(CourseAuditionInterestBean bean) {
        // With no entries, both interest sections are hidden and their adapters keep their old
        // data.
        if (bean == null || bean.getData() == null || bean.getData().size() <= 0) {
            rl_interest_course.setVisibility(View.GONE);
            rl_interest_course_en.setVisibility(View.GONE);
            return;
        }

        // The first entry fills the main interest section. Its first sub tab is selected by
        // default and that tab's videos are shown, so each shown entry needs at least one sub tab,
        // since get(0) is read without a check.
        CourseAuditionInterestBean.DataBean dataBean = bean.getData().get(0);
        rl_interest_course.setVisibility(View.VISIBLE);
        tv_interest_course_tip_1.setText(dataBean.getTitle());
        tv_interest_course_tip_2.setText(dataBean.getSubTitle());
        interestTagAdapter.setNewData(bean.getData().get(0).getSubBean());
        interestTagAdapter.selectTab(bean.getData().get(0).getSubBean().get(0).getTab(), bean.getData().get(0).getSubBean().get(0).getId());
        interestAdapter.setNewData(bean.getData().get(0).getSubBean().get(0).getVideoBean());

        // With exactly one entry, the en section is hidden.
        if (bean.getData().size() > 1) {
            rl_interest_course_en.setVisibility(View.VISIBLE);

            CourseAuditionInterestBean.DataBean enDataBean = bean.getData().get(1);
            tv_interest_course_en_tip_1.setText(enDataBean.getTitle());
            tv_interest_course_en_tip_2.setText(enDataBean.getSubTitle());
            interestEnTagAdapter.setNewData(bean.getData().get(1).getSubBean());
            interestEnTagAdapter.selectTab(bean.getData().get(1).getSubBean().get(0).getTab(), bean.getData().get(1).getSubBean().get(0).getId());
            interestEnAdapter.setNewData(bean.getData().get(1).getSubBean().get(0).getVideoBean());

        } else {
            rl_interest_course_en.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAuditionOpen(CourseAuditionOpenBean bean) {
        // Open course data is a single object, not a list, so the section is hidden only when that
        // object is missing. An empty sub tab list would fail at get(0) below.
        if (bean == null || bean.getData() == null) {
            rl_open_course.setVisibility(View.GONE);
            return;
        }

        rl_open_course.setVisibility(View.VISIBLE);
        tv_open_course_tip_1.setText(bean.getData().getTitle());
        tv_open_course_tip_2.setText(bean.getData().getSubTitle());
        openTagAdapter.setNewData(bean.getData().getSubBean());
        // As in the interest sections, the first tag is selected and its videos are shown until
        // the user taps another tag.
        openTagAdapter.selectTab(bean.getData().getSubBean().get(0).getTab(), bean.getData().getSubBean().get(0).getId());
        openAdapter.setNewData(bean.getData().getSubBean().get(0).getVideoBean());
    }

    @Override
    public CourseCenterPresenter createPresenter() {
        // The presenter keeps this fragment as its view and answers loadAllData through the
        // callbacks above.
        return new CourseCenterPresenter(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bt_go) {
            // The two buttons only post SwitchFragmentEvent with different arguments; whatever
            // subscribes to that event performs the switch.
            EventBus.getDefault().post(new SwitchFragmentEvent(0, true));
        } else if (view.getId() == R.id.bt_1v1_subscribe) {
            EventBus.getDefault().post(new SwitchFragmentEvent(1));
        } else if (view.getId() == R.id.bt_agreement) {
            // Returns early when the fragment is detached, before asking for permission through
            // the activity.
            if (context == null) return;

            // ContractsActivity opens only once write external storage permission is granted; if
            // it is denied, a toast says the feature cannot work.
            PermissionHelper.runOnPermissionGranted(getActivity(),
                    () -> {
                        startActivity(ContractsActivity.class);
                    }, () -> {
                        showToast("内存卡存储权限被拒绝，该功能无法正常使用");
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else if (view.getId() == R.id.bt_interest_course_all) {
            Bundle bundle = new Bundle();
            // TAG_ID_KEY carries the selected position of the tag adapter here. In
            // openAllCourses it carries the type passed in. FROM_KEY tells AllCourseActivity
            // the source: 0 from openAllCourses, 1 from either interest section, 2 from open
            // courses.
            bundle.putInt(AllCourseActivity.TAG_ID_KEY, interestTagAdapter.getSelectedPosition());
            bundle.putInt(AllCourseActivity.FROM_KEY, 1);
            startActivityWithExtras(AllCourseActivity.class, bundle);
        } else if (view.getId() == R.id.bt_interest_course_en_all) {
            Bundle bundle = new Bundle();
            // Reads the selection from the en tag adapter, so the activity opens on the tag chosen
            // in that section rather than in the first one.
            bundle.putInt(AllCourseActivity.TAG_ID_KEY, interestEnTagAdapter.getSelectedPosition());
            bundle.putInt(AllCourseActivity.FROM_KEY, 1);
            startActivityWithExtras(AllCourseActivity.class, bundle);
        } else if (view.getId() == R.id.bt_open_course_all) {
            Bundle bundle = new Bundle();
            // The selected open course tag position is passed with source 2, so the activity can
            // tell this list apart from the interest lists.
            bundle.putInt(AllCourseActivity.TAG_ID_KEY, openTagAdapter.getSelectedPosition());
            bundle.putInt(AllCourseActivity.FROM_KEY, 2);
            startActivityWithExtras(AllCourseActivity.class, bundle);

        }
    }
}
