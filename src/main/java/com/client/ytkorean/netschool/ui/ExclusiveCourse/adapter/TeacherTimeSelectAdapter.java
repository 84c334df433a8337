package com.client.ytkorean.netschool.ui.ExclusiveCourse.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.exclusive.TeacherTimeBean;

import java.util.List;

/**
 * The chosen slots in the booking dialog, each with a delete button whose click goes to the item
 * child click listener. The list is the time grid's selection itself, so a slot removed here is
 * no longer selected in the grid.
 */
public class TeacherTimeSelectAdapter extends BaseQuickAdapter<TeacherTimeBean.DataBean, BaseViewHolder> {

    public TeacherTimeSelectAdapter(List<TeacherTimeBean.DataBean> list) {
        super(R.layout.item_teacher_time_select, list);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, TeacherTimeBean.DataBean item) {
        // For example "2024/05/06 09:00-09:30".
        helper.setText(R.id.mTime, TimeUtil.longToString(item.getStartTime(), "yyyy/MM/dd HH:mm")
                + "-" + TimeUtil.longToString(item.getEndTime(), "HH:mm"));
        helper.addOnClickListener(R.id.mDelete);
    }
}
