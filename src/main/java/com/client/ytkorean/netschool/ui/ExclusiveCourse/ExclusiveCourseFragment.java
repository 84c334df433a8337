/*
 * Drives the exclusive-course tab. loadData asks the presenter for projects. When they reach
 * showProjectTypes, the first project is chosen through selectProject, which stores its id in
 * projectId, redraws the chips and requests that project's teachers. showTeachers fills the
 * teacher list and shows the empty text when there are none. projectId is the one piece of shared
 * state: selectProject writes it, and the chip adapter's convert reads it to decide which chip is
 * highlighted.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.utils.DoubleClickUtils;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.exclusive.ProjectTypeBean;
import com.client.ytkorean.netschool.module.exclusive.TeachersListBean;
import com.client.ytkorean.netschool.ui.ExclusiveCourse.TeachDetail.TeacherReserveActivity;
import com.client.ytkorean.netschool.ui.ExclusiveCourse.adapter.TeacherListAdapter;

import java.util.ArrayList;

/**
 * The net school's second tab: the projects head the page, and the teachers of the chosen project
 * are listed below. A tap on a project loads its teachers; a tap on a teacher opens
 * TeacherReserveActivity with the teacher in the "data" extra.
 */
public class ExclusiveCourseFragment extends BaseFragment<ExclusiveCoursePresenter> implements ExclusiveCourseContract.View {

    @BindView(R.id.rv_project)
    public RecyclerView rvProject;
    @BindView(R.id.rv_teacher)
    public RecyclerView rvTeacher;
    @BindView(R.id.tv_empty)
    public TextView tvEmpty;

    /**
     * This is built in initView as an anonymous adapter whose convert highlights the chip whose id
     * equals projectId.
     */
    public BaseQuickAdapter<ProjectTypeBean.DataBean, BaseViewHolder> projectAdapter;
    public TeacherListAdapter teacherAdapter;
    /** The chosen project's id; 0 (all projects) until the projects have loaded. */
    public int projectId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_exclusive_course;
    }

    @Override
    public ExclusiveCoursePresenter createPresenter() {
        return new ExclusiveCoursePresenter(this);
    }

    @Override
    public void initView(View view) {
        projectAdapter = new BaseQuickAdapter<ProjectTypeBean.DataBean, BaseViewHolder>(R.layout.item_course_tag, new ArrayList<>()) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, ProjectTypeBean.DataBean item) {
                // This is recomputed on every bind, so a new projectId shows only after the
                // adapter is notified, as selectProject does.
                boolean selected = item.getEduProject().getId() == projectId;
                helper.setText(R.id.tv_tag, item.getEduProject().getName());
                helper.setBackgroundRes(R.id.tv_tag, selected ? R.drawable.bg_tag_blue : R.color.transparent);
                helper.setTextColor(R.id.tv_tag, Color.parseColor(selected ? "#ffffff" : "#3c3e4e"));
            }
        };
        // Tapping the project that is already chosen still reloads its teachers.
        projectAdapter.setOnItemClickListener((adapter, v, position) -> selectProject(projectAdapter.getItem(position).getEduProject().getId()));
        rvProject.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvProject.setAdapter(projectAdapter);

        teacherAdapter = new TeacherListAdapter(new ArrayList<>());
        teacherAdapter.setOnItemClickListener((adapter, v, position) -> {
            if (DoubleClickUtils.isFastClick()) {
                Intent intent = new Intent(getActivity(), TeacherReserveActivity.class);
                // The whole tapped teacher item goes under the "data" extra.
                intent.putExtra("data", teacherAdapter.getItem(position));
                startActivity(intent);
            }
        });
        rvTeacher.setLayoutManager(new LinearLayoutManager(getContext()));
        rvTeacher.setAdapter(teacherAdapter);
    }

    @Override
    public void loadData() {
        presenter.loadExclusiveCourses();
    }

    public void selectProject(int id) {
        // projectId is set before notifyDataSetChanged so that the redraw highlights the new chip.
        // The three zeros match the "no filter" value documented on ExcService.getTeachers.
        projectId = id;
        projectAdapter.notifyDataSetChanged();
        presenter.loadTeachers(projectId, 0, 0, 0);
    }

    @Override
    public void showProjectTypes(ProjectTypeBean bean) {
        // With no projects, 0 (all projects) is chosen so that teachers still load. The chip list
        // keeps its previous data.
        if (bean.getData() == null || bean.getData().isEmpty()) {
            selectProject(0);
            return;
        }
        projectAdapter.setNewData(bean.getData());
        // For example, if projects with ids 5 and 8 arrive, 5 becomes projectId, its chip turns
        // blue and teachers for project 5 are requested.
        selectProject(bean.getData().get(0).getEduProject().getId());
    }

    @Override
    public void showTeachers(TeachersListBean bean) {
        // A null list becomes an empty one, so getData() below is never null. tvEmpty shows only
        // when no teacher is listed.
        teacherAdapter.setNewData(bean.getData() == null ? new ArrayList<>() : bean.getData());
        tvEmpty.setVisibility(teacherAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }
}
