/*
 * Shows one tag per subject, with the subject's name as its text; TeacherListAdapter creates one
 * of these for each teacher row.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.exclusive.TeachersListBean;

import java.util.List;

/**
 * The subjects a teacher teaches, one tag each.
 */
public class TeacherTagAdapter extends BaseQuickAdapter<TeachersListBean.DataBean.SubjectsBean, BaseViewHolder> {

    public TeacherTagAdapter(List<TeachersListBean.DataBean.SubjectsBean> list) {
        super(R.layout.item_teacher_tag, list);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, TeachersListBean.DataBean.SubjectsBean item) {
        // Only the subject's name is bound.
        helper.setText(R.id.mTag, item.getName());
    }
}
