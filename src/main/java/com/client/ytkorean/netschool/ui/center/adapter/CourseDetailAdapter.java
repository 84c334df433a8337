/*
 * Renders a mixed course page from one list of MultiItemEntity items. Each item's getItemType()
 * picks both its layout and the bean class it is cast to. Type 0 is a paid course group with a
 * vertical list of CourseClass1Adapter rows, and type 1 is a horizontal strip of
 * CourseClass2Adapter cards. Type 2 is an open course video row, and type 3 is a section title.
 * Groups get nested RecyclerViews whose adapters are rebuilt on every bind.
 */
package com.client.ytkorean.netschool.ui.center.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.widgets.videoview.MyJzvdStd;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.center.AllCourseOpenBean;
import com.client.ytkorean.netschool.module.center.CourseTitleBean;
import com.client.ytkorean.netschool.module.my.NewInterestCourseBean;
import com.client.ytkorean.netschool.module.my.SupervisionCourseBean;

import java.util.List;

public class CourseDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public CourseDetailAdapter(List<MultiItemEntity> list) {
        super(list);
        // The type numbers here must match the numbers used in the switch below and the values
        // that the beans return from getItemType().
        addItemType(0, R.layout.item_course_class1);
        addItemType(1, R.layout.item_course_class2);
        addItemType(2, R.layout.item_all_open_course);
        addItemType(3, R.layout.item_course_title);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        // Each case casts to a fixed bean class, so an item whose type number does not match its
        // class throws ClassCastException. A type with no case binds nothing.
        switch (item.getItemType()) {
            case 0:
                SupervisionCourseBean data = (SupervisionCourseBean) item;
                helper.setText(R.id.mTitle, data.getTitle());
                helper.setText(R.id.mDesc, data.getSubTitle());
                // A new nested adapter and layout manager are made each time a group row is bound,
                // so a recycled row shows only its current group.
                CourseClass1Adapter class1Adapter = new CourseClass1Adapter(data.getCommodityCourses());
                ((RecyclerView) helper.getView(R.id.mRecycleView)).setLayoutManager(new LinearLayoutManager(mContext));
                ((RecyclerView) helper.getView(R.id.mRecycleView)).setAdapter(class1Adapter);
                break;
            case 1:
                NewInterestCourseBean newData = (NewInterestCourseBean) item;
                CourseClass2Adapter class2Adapter = new CourseClass2Adapter(newData.getInterestCourses());
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                // Interest courses scroll sideways inside the vertical page.
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                ((RecyclerView) helper.getView(R.id.mRecycleView)).setLayoutManager(layoutManager);
                ((RecyclerView) helper.getView(R.id.mRecycleView)).setAdapter(class2Adapter);
                break;
            case 2:
                // Binds the same way as AllCourseOpenAdapter, with an empty player title, a text
                // fallback and a 10 dp rounded cover.
                AllCourseOpenBean.DataBean dataBean = (AllCourseOpenBean.DataBean) item;
                MyJzvdStd videoPlayer = helper.getView(R.id.video);
                videoPlayer.setUp(dataBean.getVideoUrl(), "", 1);
                TextView tv_title = helper.getView(R.id.tv_title);
                tv_title.setText(TextUtils.isEmpty(dataBean.getTitle()) ? "" : dataBean.getTitle());
                if (!TextUtils.isEmpty(dataBean.getVideoImg())) {
                    ImageLoader.getInstance().loadCenterCropRoundedImage(videoPlayer.thumbImageView, dataBean.getVideoImg(), DensityUtil.dip2px(mContext, 10));
                } else {
                    // The fallback drawable is taken from library_base's resources, not from this
                    // module's R.
                    videoPlayer.thumbImageView.setImageResource(com.client.ytkorean.library_base.R.drawable.default_hejinei);
                }
                break;
            case 3:
                CourseTitleBean titleBean = (CourseTitleBean) item;
                helper.setText(R.id.mTitle, titleBean.getTitle());
                helper.setText(R.id.mDesc, titleBean.getDesc());
                break;
        }
    }
}
