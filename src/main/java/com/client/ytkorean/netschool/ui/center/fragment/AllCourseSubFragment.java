/*
 * Shows three course sections (learn, interest and open) in one scrolling page with
 * pull-to-refresh. newInstance stores a type and a position in the arguments, and initView reads
 * them, builds one adapter per section and uses the position to pick which of three slots each
 * section fills. A refresh, started automatically just after setup or by pulling, runs the static
 * loadData, which asks the presenter for all three lists with the same type. Each show callback
 * fills its adapter and shows or hides the slot that the same position mapping gave it, so the
 * switch statements in initView and the show methods must stay in step.
 */
package com.client.ytkorean.netschool.ui.center.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.widgets.CustomLinearLayoutManager;
import com.client.ytkorean.library_base.widgets.videoview.Jzvd;
import com.client.ytkorean.library_base.widgets.videoview.MyJzvdStd;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.center.AllCourseInterestBean;
import com.client.ytkorean.netschool.module.center.AllCourseLearnBean;
import com.client.ytkorean.netschool.module.center.AllCourseOpenBean;
import com.client.ytkorean.netschool.ui.center.activity.AllCourseActivity;
import com.client.ytkorean.netschool.ui.center.adapter.AllCourseInterestAdapter;
import com.client.ytkorean.netschool.ui.center.adapter.AllCourseLearnAdapter;
import com.client.ytkorean.netschool.ui.center.adapter.AllCourseOpenAdapter;
import com.client.ytkorean.netschool.ui.center.contract.AllCourseSubContract;
import com.client.ytkorean.netschool.ui.center.presenter.AllCourseSubPresenter;
import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

public class AllCourseSubFragment extends BaseFragment<AllCourseSubPresenter> implements AllCourseSubContract.View {
    /**
     * Section titles for slots 1, 2 and 3, set from string resources in initView according to the
     * position.
     */
    public TextView tv_1;
    public TextView tv_3;
    public TextView tv_2;
    public PtrClassicFrameLayout mPtrClassicFrameLayout;
    /**
     * Slot order selector read from the arguments under FROM_KEY; only 0, 1 and 2 place sections,
     * and it stays 0 when no arguments are set.
     */
    public int position = 0;
    /**
     * Argument key made distinct by appending this class's fully qualified name.
     */
    public static final String TYPE_KEY = "type_" + AllCourseSubFragment.class.getName();

    /**
     * Containers for the three slots, shown or hidden by the show callbacks; rv_course_all_N and
     * tv_N are the list and title inside the same slot N.
     */
    public RelativeLayout rl_course_all_1;
    public RelativeLayout rl_course_all_2;
    public RelativeLayout rl_course_all_3;
    public RecyclerView rv_course_all_1;
    public RecyclerView rv_course_all_2;
    public RecyclerView rv_course_all_3;
    public ScrollView sv_root;

    public AllCourseOpenAdapter openAdapter;
    public AllCourseInterestAdapter interestAdapter;
    public AllCourseLearnAdapter learnAdapter;

    public GridLayoutManager singleColumnLayoutManager;

    /**
     * Passed unchanged to each of the three presenter loads; it stays 0 when no arguments are set.
     */
    public int type;

    /**
     * Packs position under AllCourseActivity.FROM_KEY and type under TYPE_KEY so initView can read
     * both back after the fragment is created.
     */
    public static AllCourseSubFragment newInstance(int type, int position) {
        Bundle args = new Bundle();
        args.putInt(AllCourseActivity.FROM_KEY, position);
        args.putInt(TYPE_KEY, type);
        AllCourseSubFragment fragment = new AllCourseSubFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Left empty; loading runs through the static loadData(AllCourseSubFragment) from the refresh
     * handler instead.
     */
    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_course_sub;
    }

    @Override
    public AllCourseSubPresenter createPresenter() {
        return new AllCourseSubPresenter(this);
    }

    @Override
    public void initView(View view) {
        Bundle bundle = getArguments();
        if (getArguments() != null) {
            position = bundle.getInt(AllCourseActivity.FROM_KEY);
            type = bundle.getInt(TYPE_KEY);
        }
        // Learn and interest items open ClassesCourseActivity with the item's id and lesson id,
        // and a null item is ignored.
        learnAdapter = new AllCourseLearnAdapter(activity, new ArrayList<>());
        learnAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AllCourseLearnBean.DataBean data = (AllCourseLearnBean.DataBean) adapter.getItem(position);
                if (data == null) return;
                ClassesCourseActivity.start(getActivity(), data.getId(), data.getLeessonId());
            }
        });
        interestAdapter = new AllCourseInterestAdapter(activity, new ArrayList<>());
        interestAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AllCourseInterestBean.DataBean data = (AllCourseInterestBean.DataBean) adapter.getItem(position);
                if (data == null) return;
                ClassesCourseActivity.start(getActivity(), data.getId(), data.getLeessonId());
            }
        });
        // Open items get no click listener here.
        openAdapter = new AllCourseOpenAdapter(activity, new ArrayList<>());

        // Each layout manager instance is attached to exactly one RecyclerView, since a
        // RecyclerView cannot share its layout manager with another, so every case below uses all
        // three distinct instances.
        singleColumnLayoutManager = new GridLayoutManager(getContext(), 1);
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(activity);
        GridLayoutManager twoColumnLayoutManager = new GridLayoutManager(getContext(), 2);
        // The position decides the order of the three course sections
        switch (position) {
            // Each section keeps its layout in every case (learn in CustomLinearLayoutManager,
            // interest in a two-column grid, open in a one-column grid); only its slot changes,
            // e.g. position 2 puts open first and learn last.
            case 0:
                rv_course_all_1.setAdapter(learnAdapter);
                rv_course_all_1.setLayoutManager(linearLayoutManager);
                tv_1.setText(R.string.course_all_learn);
                rv_course_all_2.setAdapter(interestAdapter);
                rv_course_all_2.setLayoutManager(twoColumnLayoutManager);
                tv_2.setText(R.string.course_all_interest);
                rv_course_all_3.setAdapter(openAdapter);
                rv_course_all_3.setLayoutManager(singleColumnLayoutManager);
                tv_3.setText(R.string.course_all_open);

                break;
            case 1:
                rv_course_all_1.setAdapter(interestAdapter);
                rv_course_all_1.setLayoutManager(twoColumnLayoutManager);
                tv_1.setText(R.string.course_all_interest);
                rv_course_all_2.setAdapter(learnAdapter);
                rv_course_all_2.setLayoutManager(linearLayoutManager);
                tv_2.setText(R.string.course_all_learn);
                rv_course_all_3.setAdapter(openAdapter);
                rv_course_all_3.setLayoutManager(singleColumnLayoutManager);
                tv_3.setText(R.string.course_all_open);
                break;
            case 2:
                rv_course_all_1.setAdapter(openAdapter);
                rv_course_all_1.setLayoutManager(singleColumnLayoutManager);
                tv_1.setText(R.string.course_all_open);
                rv_course_all_2.setAdapter(interestAdapter);
                rv_course_all_2.setLayoutManager(twoColumnLayoutManager);
                tv_2.setText(R.string.course_all_interest);
                rv_course_all_3.setAdapter(learnAdapter);
                rv_course_all_3.setLayoutManager(linearLayoutManager);
                tv_3.setText(R.string.course_all_learn);
                break;
            // Any other position leaves the lists without adapters or layout managers and the
            // titles unset.
            default:
                break;
        }
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling is allowed only when sv_root can't scroll further up, checked against
                // the scroll view rather than the content view passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, sv_root, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Calls the static loadData with this fragment, since the instance loadData() does
                // nothing.
                loadData(AllCourseSubFragment.this);
            }
        });
        // Triggers the first refresh after 100 ms, which runs onRefreshBegin and thus the three
        // loads; the layout is checked for null before use.
        mPtrClassicFrameLayout.postDelayed(() -> {
            if (mPtrClassicFrameLayout != null) {
                mPtrClassicFrameLayout.autoRefresh();
            }
        }, 100);
    }

    /**
     * Issues the three requests one after another with the same type; each response updates only
     * its own adapter and slot.
     */
    public static void loadData(AllCourseSubFragment subFragment) {
        subFragment.presenter.loadOpenCourses(subFragment.type);
        subFragment.presenter.loadLearnCourses(subFragment.type);
        subFragment.presenter.loadInterestCourses(subFragment.type);
    }

    @Override
    public void showOpenList(AllCourseOpenBean bean) {
        // Only the open-course response releases videos and calls refreshComplete(); the learn and interest
        // responses do neither.
        Jzvd.releaseAllVideos();
        mPtrClassicFrameLayout.refreshComplete();
        // The slot stays hidden on a null bean, null data or an empty list, and the adapter then
        // keeps its old items, so an empty refresh hides the slot without clearing it.
        int visibility = View.GONE;
        if (bean != null && bean.getData() != null && bean.getData().size() > 0){
            visibility = View.VISIBLE;
            openAdapter.setNewData(bean.getData());
        }
        // Open sits in slot 3 for positions 0 and 1 and in slot 1 for position 2, matching
        // initView.
        switch (position) {
            case 0:
            case 1:
                rl_course_all_3.setVisibility(visibility);
                break;
            case 2:
                rl_course_all_1.setVisibility(visibility);
                break;
            default:
                break;
        }
    }

    @Override
    public void showLearnList(AllCourseLearnBean bean) {
        // Same null and empty rule as showOpenList, but no refreshComplete() and no video release.
        int visibility = View.GONE;
        if (bean != null && bean.getData() != null && bean.getData().size() > 0){
            visibility = View.VISIBLE;
            learnAdapter.setNewData(bean.getData());
        }
        // Learn sits in slot 1, 2 or 3 for positions 0, 1 and 2 respectively.
        switch (position) {
            case 0:
                rl_course_all_1.setVisibility(visibility);
                break;
            case 1:
                rl_course_all_2.setVisibility(visibility);
                break;
            case 2:
                rl_course_all_3.setVisibility(visibility);
                break;
            default:
                break;
        }
    }

    @Override
    public void showInterestList(AllCourseInterestBean bean) {
        // Same null and empty rule: visibility only switches to VISIBLE when there is at least one
        // item.
        int visibility = View.GONE;
        if (bean != null && bean.getData() != null && bean.getData().size() > 0){
            visibility = View.VISIBLE;
            interestAdapter.setNewData(bean.getData());
        }
        // Interest sits in slot 2 for positions 0 and 2 and in slot 1 for position 1.
        switch (position) {
            case 0:
            case 2:
                rl_course_all_2.setVisibility(visibility);
                break;
            case 1:
                rl_course_all_1.setVisibility(visibility);
                break;
            default:
                break;
        }
    }

    /**
     * Interest errors only show a toast. Of the error callbacks, onOpenError and onLearnError also
     * call refreshComplete().
     */
    @Override
    public void onInterestError(String error) {
        showToast(error);
    }

    @Override
    public void onOpenError(String error) {
        // Ends the pull animation before the toast so the header doesn't stay stuck when the open
        // request fails.
        mPtrClassicFrameLayout.refreshComplete();
        showToast(error);
    }

    @Override
    public void onLearnError(String error) {
        // Same as onOpenError: ends the pull animation, then shows the message.
        mPtrClassicFrameLayout.refreshComplete();
        showToast(error);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops every video player when the fragment leaves the foreground and clears the static
        // MyJzvdStd.isPlaying flag, which is shared across instances.
        Jzvd.releaseAllVideos();
        MyJzvdStd.isPlaying = false;
    }
}
