/*
 * Binds class-course rows in one of two modes, chosen for the whole adapter by the expired flag
 * rather than per item. Each bind sets the name and lesson title, then either the lengthen-period
 * mode or the current mode. In the current mode the lesson time text and button label follow the
 * start timestamp compared with the device clock at bind time. Clicks go to the two listener
 * interfaces, which are looked up only when tapped, so listeners may be set after the adapter is
 * built.
 */
package com.client.ytkorean.netschool.ui.my.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.MyCourseBean;

import java.util.List;

/**
 * The user's class courses with their next lesson. A current course opens on a tap and tells
 * whether its lesson has begun (the screens redraw the rows when a start comes near; a start of 0
 * is no lesson scheduled: no time); an expired course (setExpired) offers to lengthen its period
 * instead.
 */
public class MyCourseAdapter extends BaseQuickAdapter<MyCourseBean.DataBean.DataSubBean, BaseViewHolder> {

    public OnMyCourseButtonClickListener buttonClickListener;
    public OnMyCourseExpireClickListener expireClickListener;
    /**
     * Read on every bind; changing it affects rows only once they are bound again.
     */
    public boolean expired;

    public MyCourseAdapter(Context context, List<MyCourseBean.DataBean.DataSubBean> data) {
        super(R.layout.item_my_course, data);
    }

    public void setOnMyCourseButtonClickListener(OnMyCourseButtonClickListener listener) {
        this.buttonClickListener = listener;
    }

    public void setOnExpireClickListener(OnMyCourseExpireClickListener listener) {
        this.expireClickListener = listener;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MyCourseBean.DataBean.DataSubBean item) {
        helper.setText(R.id.tv_course_name, TextUtils.isEmpty(item.getCourseName()) ? "" : item.getCourseName());
        helper.setText(R.id.tv_lesson_title, TextUtils.isEmpty(item.getSubTitle()) ? "" : item.getSubTitle());
        if (expired) {
            helper.setText(R.id.tv_lesson_time, mContext.getString(R.string.my_course_row_expired));
            helper.setText(R.id.bt_course, mContext.getString(R.string.my_course_row_lengthen));
            helper.getView(R.id.bt_course).setOnClickListener(v -> {
                if (expireClickListener != null) expireClickListener.onLenthenPeriodClick(item);
            });
            // Clears the row tap that a current-mode bind may have left on this recycled view, so
            // an expired row opens nothing.
            helper.getView(R.id.rl_bg).setOnClickListener(null);
            return;
        }
        // Example: a start of 0 gives an empty time and the study label; a past start gives the
        // started text and the enter label; a future start shows its month-day hour:minute with
        // the study label.
        boolean started = item.getStartDate() != 0 && item.getStartDate() <= System.currentTimeMillis();
        helper.setText(R.id.tv_lesson_time, item.getStartDate() == 0 ? "" : started ? mContext.getString(R.string.my_course_row_started)
                : mContext.getString(R.string.my_course_row_next_time, TimeUtil.longToString(item.getStartDate(), "MM-dd HH:mm")));
        helper.setText(R.id.bt_course, mContext.getString(started ? R.string.my_course_row_enter : R.string.my_course_row_study));
        helper.getView(R.id.bt_course).setOnClickListener(v -> open(item));
        helper.getView(R.id.rl_bg).setOnClickListener(v -> open(item));
    }

    /**
     * Shared by the button and the whole row, so both reach openClassCourse; with no listener set,
     * a tap does nothing.
     */
    private void open(MyCourseBean.DataBean.DataSubBean item) {
        if (buttonClickListener != null) {
            buttonClickListener.openClassCourse(item);
        }
    }

    public interface OnMyCourseButtonClickListener {
        void openClassCourse(MyCourseBean.DataBean.DataSubBean item);
    }

    public interface OnMyCourseExpireClickListener {
        void onLenthenPeriodClick(MyCourseBean.DataBean.DataSubBean item);
    }
}
