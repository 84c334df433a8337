/*
 * Each row is bound from a TeachersListBean.DataBean in convert. The name comes straight from the
 * bean, while icon, description and price come from its teacherExt. The subject list feeds a
 * nested horizontal list inside the row.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.exclusive.TeachersListBean;

import java.util.List;

/**
 * The one-to-one teachers of the exclusive course tab: picture, name, subjects (TeacherTagAdapter),
 * profile and price of a lesson. The screen opens a teacher through its item click listener.
 */
public class TeacherListAdapter extends BaseQuickAdapter<TeachersListBean.DataBean, BaseViewHolder> {

    public TeacherListAdapter(List<TeachersListBean.DataBean> list) {
        super(R.layout.item_exclusive_teacher, list);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, TeachersListBean.DataBean item) {
        helper.setText(R.id.mTeacherName, item.getUsername());
        // The icon, description and price are set only when teacherExt is present.
        if (item.getTeacherExt() != null) {
            ImageLoader.getInstance().loadCircleImage((ImageView) helper.getView(R.id.mIcon), item.getTeacherExt().getIcon());
            helper.setText(R.id.mDesc, item.getTeacherExt().getDescribe());
            // The price is passed as the format argument of the string resource nsm_teacher_price.
            helper.setText(R.id.mPrice, mContext.getString(R.string.nsm_teacher_price, item.getTeacherExt().getPrice()));
        }
        RecyclerView tags = helper.getView(R.id.mTagView);
        // A new layout manager and TeacherTagAdapter are set on every bind, so the nested list
        // shows the current item's subjects and not those of a recycled row.
        tags.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        tags.setAdapter(new TeacherTagAdapter(item.getSubjects()));
    }
}
