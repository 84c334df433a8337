package com.client.ytkorean.netschool.ui.center.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.center.CourseAuditionOpenBean;

import java.util.List;

/**
 * Tag strip of the open courses with one highlighted tab, matched by tab text as in
 * CourseInterestTagAdapter.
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
        TextView tv_tag = helper.getView(R.id.tv_tag);
        tv_tag.setText(TextUtils.isEmpty(data.getTab()) ? "" : data.getTab());
        if (!TextUtils.isEmpty(selectedTab) && selectedTab.equals(data.getTab())) {
            tv_tag.setBackgroundResource(R.drawable.bg_tag_blue);
            tv_tag.setTextColor(Color.parseColor("#ffffff"));
        } else {
            tv_tag.setBackgroundResource(R.color.transparent);
            tv_tag.setTextColor(Color.parseColor("#3c3e4e"));
        }
    }
}
