/*
 * Displays a vertical list of recommended course videos and opens the course page for the tapped
 * entry. The videos and a course type come in through the two-argument constructor and are copied
 * into the fragment's own list. Later, initView builds the adapter over that list, gives it the
 * course type, and registers the fragment as the item-click listener, so taps come back to
 * onItemClick. No presenter is created and loadData does nothing, so the list shows only what the
 * constructor received.
 */
package com.client.ytkorean.netschool.ui.my.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.widgets.NestedRecyclerView;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.center.CourseRecommendBean;
import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;
import com.client.ytkorean.netschool.ui.my.adapter.RecommendCourseSubAdapter;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class RecommendCourseSubFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener{

    /**
     * Owned by the fragment and filled by copying elements, so adding to or removing from the
     * caller's list afterwards does not change what is shown.
     */
    public List<CourseRecommendBean.DataBean.DataSubBean.VideoBean> videos = new ArrayList<>();
    public int courseType;
    public RecommendCourseSubAdapter adapter;

    @BindView(R.id.rv_recommend_course)
    public NestedRecyclerView rv_recommend_course;

    public RecommendCourseSubFragment() {
        // Required empty public constructor
    }
    public RecommendCourseSubFragment(List<CourseRecommendBean.DataBean.DataSubBean.VideoBean> videos, int courseType) {
        this.courseType = courseType;
        this.videos.clear();
        this.videos.addAll(videos);
        if(adapter != null){
            adapter.setNewData(videos);
        }
    }

    @Override
    public void initView(View root) {
        // requireContext throws if the fragment is not attached. The course type is set before the
        // adapter is attached to the list, so the first bind already sees it.
        adapter = new RecommendCourseSubAdapter(requireContext(),videos);
        adapter.setCourseType(courseType);
        rv_recommend_course.setLayoutManager(new LinearLayoutManager(context));
        adapter.setOnItemClickListener(this);
        rv_recommend_course.setAdapter(adapter);
        adapter.setNewData(videos);
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recommend_course_sub;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // getItem returns null for a position outside the adapter's data, and the check below
        // turns that case into a no-op.
        final CourseRecommendBean.DataBean.DataSubBean.VideoBean course = (CourseRecommendBean.DataBean.DataSubBean.VideoBean) baseQuickAdapter.getItem(i);
        if (course == null) {
            return;
        }
        ClassesCourseActivity.start(getActivity(), course.getId(), course.getSectionId());
    }
}
