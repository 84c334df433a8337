/*
 * Binds interest course cards. Each card shows a hashtag-style name, a description and a rounded
 * cover. A tap on the card opens ClassesCourseActivity with only the course id, and the share
 * button shares a link built from that id. It is laid out horizontally inside CourseDetailAdapter.
 */
package com.client.ytkorean.netschool.ui.center.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.DoubleClickUtils;
import com.client.ytkorean.library_base.utils.ShowPopWinowUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.CourseListBean;
import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;

import java.util.List;

public class CourseClass2Adapter extends BaseQuickAdapter<CourseListBean.DataBean.InterestCoursesBean, BaseViewHolder> {

    public CourseClass2Adapter(List<CourseListBean.DataBean.InterestCoursesBean> list) {
        super(R.layout.item_course_class2_detail, list);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CourseListBean.DataBean.InterestCoursesBean item) {
        // Wraps the name in hash signs. For example, "Grammar" becomes "#Grammar#".
        helper.setText(R.id.mTitle, String.format("#%s#", item.getName()));
        helper.setText(R.id.mDesc, item.getDesc());

        // The cover uses 10 dp rounded corners.
        ImageLoader.getInstance().loadCenterCropRoundedImage((ImageView) helper.getView(R.id.mCover),
                item.getCoverImg(), DensityUtil.dip2px(mContext, 10));
        helper.getView(R.id.interest_all).setOnClickListener(v -> {
            // Unlike the paid course rows, no goods id is sent. The target screen receives only
            // EXTRA_COURSE_ID.
            if (DoubleClickUtils.isFastClick()) {
                Intent intent = new Intent(mContext, ClassesCourseActivity.class);
                Bundle bundle = new Bundle();
                bundle.putLong(ClassesCourseActivity.EXTRA_COURSE_ID, item.getId());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        helper.getView(R.id.mShare).setOnClickListener(v -> {
            // The link takes the course id alone, formatted with %d, so the id must be an integer.
            String url = String.format("http://courses.example/mobile/course_info/%d", item.getId());
            ShowPopWinowUtil.showShareLink(mContext, url, item.getName(), item.getDesc(), R.drawable.h5img);
        });
    }
}
