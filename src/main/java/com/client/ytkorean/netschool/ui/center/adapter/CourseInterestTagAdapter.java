/*
 * Draws a row of tab labels for interest course categories, with one label highlighted. selectTab
 * stores the chosen tab's text and position and redraws every row. convert delegates to the static
 * showTag, which other views can also call with their own selected text. Style 1 and style 2 give
 * the selected and unselected labels different backgrounds and text colours.
 */
package com.client.ytkorean.netschool.ui.center.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.center.CourseAuditionInterestBean;

import java.util.List;

public class CourseInterestTagAdapter extends BaseQuickAdapter<CourseAuditionInterestBean.DataBean.DataSubBean, BaseViewHolder> {

    /**
     * Defaults to style 1, so labels use the white scheme until setStyleType is called.
     */
    public int styleType = 1;

    /**
     * Stored for callers of getSelectedPosition only. Highlighting compares tab text, not
     * position.
     */
    public int selectedPosition;

    public String selectedTab;

    public CourseInterestTagAdapter(Context mContext, List<CourseAuditionInterestBean.DataBean.DataSubBean> list) {
        super(R.layout.item_course_tag, list);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * 1：默认白色  2：默认蓝色
     *
     * @param type styleType
     */
    public void setStyleType(int type) {
        this.styleType = type;
    }

    /**
     * A full notifyDataSetChanged is used because both the old and the new selected rows must be
     * redrawn.
     */
    public void selectTab(String tab, int position) {
        selectedTab = tab;
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CourseAuditionInterestBean.DataBean.DataSubBean data) {
        // Passes the current selection and style, so every bind recolours the label from the
        // adapter's state.
        showTag((TextView) helper.getView(R.id.tv_tag), data.getTab(), selectedTab, styleType);
    }

    /**
     * Writes a tab's text and colours it as selected or not in the given style (see setStyleType).
     */
    public static void showTag(TextView tv_tag, String tab, String selectedTab, int styleType) {
        tv_tag.setText(TextUtils.isEmpty(tab) ? "" : tab);
        // Matches by text, so every entry whose tab equals selectedTab is highlighted. An empty or
        // null selection highlights nothing.
        if (!TextUtils.isEmpty(selectedTab) && selectedTab.equals(tab)) {
            if (styleType == 1) {
                tv_tag.setBackgroundResource(R.drawable.bg_tag_white);
                tv_tag.setTextColor(Color.parseColor("#27293d"));
            } else {
                tv_tag.setBackgroundResource(R.drawable.bg_tag_blue);
                tv_tag.setTextColor(Color.parseColor("#ffffff"));
            }
        } else {
            // Unselected labels get a transparent background in both styles. Only the text colour
            // depends on the style.
            tv_tag.setBackgroundResource(R.color.transparent);
            if (styleType == 1) {
                tv_tag.setTextColor(Color.parseColor("#ffffff"));
            } else {
                tv_tag.setTextColor(Color.parseColor("#3c3e4e"));
            }
        }
    }
}
