/*
 * Fills one row per points record with its title, its creation moment formatted as year-month-day
 * hour:minute, and its amount. The amount arrives as text and is shown unchanged, so any sign or
 * unit comes from the data.
 */
package com.client.ytkorean.netschool.ui.my.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.BalanceBean;

import java.util.List;

/**
 * The records of the user's course points: what for, when, and the points added or taken.
 */
public class CoursePointsRecordsAdapter extends BaseQuickAdapter<BalanceBean.DataBean.RecordListBean, BaseViewHolder> {

    public CoursePointsRecordsAdapter(Context context, List<BalanceBean.DataBean.RecordListBean> data) {
        super(R.layout.item_course_points_record, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BalanceBean.DataBean.RecordListBean item) {
        helper.setText(R.id.tv_title, TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
        helper.setText(R.id.tv_time, TimeUtil.longToString(item.getCreateTime(), "yyyy-MM-dd HH:mm"));
        // A missing title or amount becomes an empty string rather than being skipped, so a
        // recycled row does not keep the previous record's text.
        helper.setText(R.id.tv_amount, TextUtils.isEmpty(item.getAmount()) ? "" : item.getAmount());
    }
}
