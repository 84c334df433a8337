package com.client.ytkorean.netschool.ui.ExclusiveCourse.adapter;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.exclusive.WeekDayBean;

import java.util.List;

/**
 * The seven days of the reservation screen's week: the day's name ("一" to "日", "今" for today)
 * over its day of the month. The selected day is marked, days already past are grey, and a tap on
 * a day goes to the item child click listener.
 */
public class TeacherWeekAdapter extends BaseQuickAdapter<WeekDayBean, BaseViewHolder> {

    public int selectPosition;

    public TeacherWeekAdapter(List<WeekDayBean> list) {
        super(R.layout.item_teacher_week, list);
    }

    public void setSelectPosition(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, WeekDayBean item) {
        boolean selected = getData().indexOf(item) == selectPosition;
        helper.setText(R.id.mWeek, item.getWeekDay());
        helper.setText(R.id.mDate, TimeUtil.longToString(item.getDayTime(), "dd"));
        helper.getView(R.id.mDay).setSelected(selected);
        helper.setBackgroundRes(R.id.mDay, selected ? R.color.teacher_selected : R.color.transparent);
        int text = ContextCompat.getColor(mContext, selected ? R.color.teacher_text_selected
                : item.isLast() ? R.color.teacher_text_past : R.color.teacher_text);
        helper.setTextColor(R.id.mWeek, text);
        helper.setTextColor(R.id.mDate, text);
        helper.addOnClickListener(R.id.mDay);
    }
}
