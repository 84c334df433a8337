package com.client.ytkorean.netschool.ui.center.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.center.AllCourseInterestBean;

import java.util.List;

/**
 * Cards of the interest courses of one tag, two to a row, bound as AllCourseLearnAdapter's rows
 * with rounder covers. The screen opens a card's course through its item click listener.
 */
public class AllCourseInterestAdapter extends BaseQuickAdapter<AllCourseInterestBean.DataBean, BaseViewHolder> {

    public Context context;

    public AllCourseInterestAdapter(Context context, List<AllCourseInterestBean.DataBean> list) {
        super(R.layout.item_all_interest_course, list);
        this.context = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, AllCourseInterestBean.DataBean data) {
        AllCourseLearnAdapter.showCourse(helper, data, context, 10);
    }
}
