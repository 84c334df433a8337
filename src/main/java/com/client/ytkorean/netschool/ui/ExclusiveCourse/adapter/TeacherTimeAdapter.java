package com.client.ytkorean.netschool.ui.ExclusiveCourse.adapter;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.exclusive.TeacherTimeBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The half-hour cells of a teacher's day. A cell shows its slot's time: free (status 1), chosen
 * or closed by colour; an empty bean is a blank cell. Every cell's click goes to the item child
 * click listener, where the screen chooses only free slots. The chosen slots are kept across the
 * days the screen loads.
 */
public class TeacherTimeAdapter extends BaseQuickAdapter<TeacherTimeBean.DataBean, BaseViewHolder> {

    public List<TeacherTimeBean.DataBean> selectList = new ArrayList<>();

    public TeacherTimeAdapter(List<TeacherTimeBean.DataBean> list) {
        super(R.layout.item_teacher_time, list);
    }

    public List<TeacherTimeBean.DataBean> getSelectList() {
        return selectList;
    }

    /**
     * A slot is matched by its id, since each load of a day brings new beans for the same slots.
     */
    public boolean isSelected(TeacherTimeBean.DataBean item) {
        for (TeacherTimeBean.DataBean selected : selectList) {
            if (selected.getId() == item.getId()) {
                return true;
            }
        }
        return false;
    }

    public void addSelect(TeacherTimeBean.DataBean item) {
        selectList.add(item);
    }

    public void removeSelect(TeacherTimeBean.DataBean item) {
        Iterator<TeacherTimeBean.DataBean> iterator = selectList.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getId() == item.getId()) {
                iterator.remove();
            }
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, TeacherTimeBean.DataBean item) {
        helper.addOnClickListener(R.id.mTime);
        if (item.getStartTime() == 0) {
            helper.setText(R.id.mTime, "");
            helper.setBackgroundRes(R.id.mTime, R.color.transparent);
            return;
        }
        // For example "09:00-09:30".
        helper.setText(R.id.mTime, TimeUtil.longToString(item.getStartTime(), "HH:mm")
                + "-" + TimeUtil.longToString(item.getEndTime(), "HH:mm"));
        int background;
        int text;
        if (item.getStatus() != 1) {
            background = R.color.teacher_time_closed;
            text = R.color.teacher_text_past;
        } else if (isSelected(item)) {
            background = R.color.teacher_selected;
            text = R.color.teacher_text_selected;
        } else {
            background = R.color.teacher_time_free;
            text = R.color.teacher_text;
        }
        helper.setBackgroundRes(R.id.mTime, background);
        helper.setTextColor(R.id.mTime, ContextCompat.getColor(mContext, text));
    }
}
