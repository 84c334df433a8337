package com.client.ytkorean.netschool.ui.center.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.center.CourseAuditionOpenBean;

import java.util.List;

/**
 * Tag strip of the open courses with one highlighted tab, matched by tab text and coloured as
 * CourseInterestTagAdapter's style 2 (blue when selected).
 */
public class CourseOpenTagAdapter extends BaseQuickAdapter<CourseAuditionOpenBean.DataBean.DataSubBean, BaseViewHolder> {

    /**
     * The tag id given with the selected tab; the screen opens the all-courses page on it.
     */
    public int selectedPosition;

    public String selectedTab;

    public CourseOpenTagAdapter(Context context, List<CourseAuditionOpenBean.DataBean.DataSubBean> list) {
        super(R.layout.item_course_tag, list);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void selectTab(String tab, int position) {
        selectedTab = tab;
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CourseAuditionOpenBean.DataBean.DataSubBean data) {
        CourseInterestTagAdapter.showTag((TextView) helper.getView(R.id.tv_tag), data.getTab(), selectedTab, 2);
    }
}
