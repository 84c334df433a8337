/*
 * Shows a course's rating summary and a paged list of its evaluations inside a pull-to-refresh
 * frame. initView reads the course id, wires the list to an adapter and a LoadMoreHelp, and starts
 * an automatic refresh 100 ms later. Both refresh and load-more end in requestEvaluateData, which
 * asks the presenter for the summary and for the page the helper currently points at. The
 * presenter answers through showEvaluateInfo, showEvaluateList, showEvaluateError and
 * showEvaluateWarning. LoadMoreHelp holds the page index and size shared by the request and the
 * list callback, and its page index decides whether a response ends the refresh animation.
 */
package com.client.ytkorean.netschool.ui.my.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.FormatUtils;
import com.client.ytkorean.library_base.utils.LoadMoreHelp;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.CourseEvaluateBean;
import com.client.ytkorean.netschool.module.my.CourseEvaluateInfoBean;
import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;
import com.client.ytkorean.netschool.ui.my.adapter.CourseEvaluateAdapter;
import com.client.ytkorean.netschool.ui.my.contract.ClassesEvaluateContract;
import com.client.ytkorean.netschool.ui.my.presenter.ClassesEvaluatePresenter;
import com.makeramen.roundedimageview.RoundedImageView;

import butterknife.BindView;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

/**
 * 课程评价
 */

public class ClassesEvaluateFragment extends BaseFragment<ClassesEvaluatePresenter> implements ClassesEvaluateContract.View {

    @BindView(R.id.ptr_classes_evaluate)
    public PtrClassicFrameLayout mPtrClassicFrameLayout;

    @BindView(R.id.rv_evaluate)
    public RecyclerView rv_evaluate;
    @BindView(R.id.iv_avatar)
    public RoundedImageView iv_avatar;
    @BindView(R.id.tv_domain)
    public TextView tv_domain;
    @BindView(R.id.tv_course_praise)
    public TextView tv_course_praise;
    @BindView(R.id.tv_teaching_assistant)
    public TextView tv_teaching_assistant;
    @BindView(R.id.tv_learn_count)
    public TextView tv_learn_count;

    /**
     * Stays -1 when the fragment has no arguments, and requests then go out with -1 as the course
     * id.
     */
    public long courseId = -1;
    public LoadMoreHelp loadMoreHelper;
    public CourseEvaluateAdapter evaluateAdapter;

    public ClassesEvaluateFragment() {
    }

    /**
     * Stores the id under the activity's EXTRA_COURSE_ID key, the same key initView reads back; a
     * fragment built with the plain constructor keeps courseId at -1.
     */
    public static ClassesEvaluateFragment newInstance(long courseId) {
        Bundle args = new Bundle();
        args.putLong(ClassesCourseActivity.EXTRA_COURSE_ID, courseId);
        ClassesEvaluateFragment fragment = new ClassesEvaluateFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_classes_evaluate;
    }

    @Override
    public ClassesEvaluatePresenter createPresenter() {
        return new ClassesEvaluatePresenter(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView(View rootView) {
        if (getArguments() != null) {
            courseId = getArguments().getLong(ClassesCourseActivity.EXTRA_COURSE_ID);
        }
        // Created before the refresh handler is installed, because both onRefreshBegin and the
        // load-more callback use it.
        loadMoreHelper = new LoadMoreHelp();
        if (rv_evaluate != null) {
            rv_evaluate.setLayoutManager(new LinearLayoutManager(activity));
            evaluateAdapter = new CourseEvaluateAdapter(activity, new ArrayList<>());
            rv_evaluate.setAdapter(evaluateAdapter);
            // The load-more callback reuses requestEvaluateData, which takes its page from the
            // helper's getPageIndex.
            loadMoreHelper.init(rv_evaluate, evaluateAdapter, () -> {
                requestEvaluateData();
                return null;
            });
        }
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the evaluation list cannot scroll further up,
                // so dragging down inside a scrolled list scrolls it instead.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, rv_evaluate, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The reload is handed to loadMoreHelper.onRefresh as a callback, and
                // requestEvaluateData then reads whatever page index the helper holds at that
                // point.
                loadMoreHelper.onRefresh(() -> {
                    reloadEvaluate(ClassesEvaluateFragment.this);
                    return null;
                });
            }
        });
        if (mPtrClassicFrameLayout != null) {
            // The null check is repeated inside the delayed task because the view may be gone when
            // it runs 100 ms later.
            mPtrClassicFrameLayout.postDelayed(() -> {
                if (mPtrClassicFrameLayout != null) {
                    mPtrClassicFrameLayout.autoRefresh();
                }
            }, 100);
        }
    }

    // Called from the pull-to-refresh handler to reload the first page
    public static void reloadEvaluate(ClassesEvaluateFragment fragment) {
        fragment.requestEvaluateData();
    }

    /**
     * The summary is fetched again with every page request, including load-more pages, alongside
     * the list page itself.
     */
    public final void requestEvaluateData() {
        presenter.loadCourseEvaluateInfo(courseId);
        presenter.loadCourseEvaluates(courseId, loadMoreHelper.getPageIndex(), loadMoreHelper.getPageSize());
    }

    @Override
    public void showEvaluateList(CourseEvaluateBean bean) {
        // Only a first-page response ends the pull-to-refresh animation; load-more pages leave it
        // alone.
        if (loadMoreHelper.getPageIndex() == 1) {
            mPtrClassicFrameLayout.refreshComplete();
        }
        // The page size lets the helper pick a branch: the first lambda replaces the adapter's
        // data through setNewData, the second appends it through addData. A page with 0 items
        // passes 0.
        loadMoreHelper.onRequestComplete(bean.getData().getDataList().size(), () -> {
            evaluateAdapter.setNewData(bean.getData().getDataList());
            return null;
        }, () -> {
            evaluateAdapter.addData(bean.getData().getDataList());
            return null;
        });

        // The list is hidden whenever the adapter ends up empty, for example when the first page
        // has no evaluations.
        if (evaluateAdapter.getData() != null && evaluateAdapter.getData().size() > 0) {
            rv_evaluate.setVisibility(View.VISIBLE);
        } else {
            rv_evaluate.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEvaluateInfo(CourseEvaluateInfoBean bean) {
        // A null bean or null data leaves every header view as it was.
        if (bean != null && bean.getData() != null) {
            if (!TextUtils.isEmpty(bean.getData().getIcon())) {
                ImageLoader.getInstance().loadCircleImage(iv_avatar, bean.getData().getIcon());
            } else {
                iv_avatar.setImageResource(R.mipmap.ic_launcher);
            }

            if (!TextUtils.isEmpty(bean.getData().getProjectName())) {
                tv_domain.setText(bean.getData().getProjectName());
            } else {
                tv_domain.setText("");
            }
            String learnNumFormat;
            long learnCount = bean.getData().getStudyNum();
            // For example, 12345 learners go to numFormatToWan with "w", 2500 go to
            // numFormatToThousand with "k", and 999 is shown as "999".
            if (learnCount >= 10000) {
                learnNumFormat = FormatUtils.numFormatToWan(learnCount, "w");
            } else if (learnCount >= 1000) {
                learnNumFormat = FormatUtils.numFormatToThousand(learnCount, "k");
            } else {
                learnNumFormat = String.valueOf(learnCount);
            }
            tv_learn_count.setText(learnNumFormat);
            // The server value gets "%" appended, so "98" shows as "98%"; a null or empty value
            // shows "0%".
            if (!TextUtils.isEmpty(bean.getData().getGoodReputatio())) {
                tv_course_praise.setText(bean.getData().getGoodReputatio().concat("%"));
            } else {
                tv_course_praise.setText("0%");
            }

            if (!TextUtils.isEmpty(bean.getData().getHotSale())) {
                tv_teaching_assistant.setText(bean.getData().getHotSale().concat("%"));
            } else {
                tv_teaching_assistant.setText("0%");
            }
        }
    }

    /**
     * An error ends the refresh animation whatever the page, and tells the helper that the request
     * failed.
     */
    @Override
    public void showEvaluateError(String msg) {
        showToast(msg);
        mPtrClassicFrameLayout.refreshComplete();
        loadMoreHelper.onRequestFaild();
    }

    /**
     * A warning only shows a toast, and leaves the refresh animation and the paging state
     * untouched.
     */
    @Override
    public void showEvaluateWarning(String msg) {
        showToast(msg);
    }

    /**
     * Uses the same 100 ms delayed autoRefresh as initView, so the reload again runs through the
     * handler's onRefreshBegin.
     */
    public void autoRefresh() {
        mPtrClassicFrameLayout.postDelayed(() -> {
            if (mPtrClassicFrameLayout != null) {
                mPtrClassicFrameLayout.autoRefresh();
            }
        }, 100);
    }
}
