package com.client.ytkorean.netschool.ui.ExclusiveCourse.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.netschool.R;

import java.util.List;

/**
 * The hour labels ("09:00") beside the slot grid. A label row is as tall as two half-hour cells of
 * TeacherTimeAdapter, so each label heads its hour.
 */
public class TeacherTimeLeftAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public TeacherTimeLeftAdapter(List<String> list) {
        super(R.layout.item_teacher_time_left, list);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.mHour, item);
    }
}
