package com.client.ytkorean.netschool.ui.my.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.widgets.CustomSlidingTabLayout;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.center.CourseRecommendBean;
import com.client.ytkorean.netschool.ui.my.fragment.RecommendCourseSubFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups of recommended courses. Each row has the group's title, an "all" button and one tab per
 * sub group, whose pages (RecommendCourseSubFragment) list its videos. The group id is the course
 * tag the "all" button opens and the course type of the pages.
 */
public class RecommendCourseAdapter extends BaseQuickAdapter<CourseRecommendBean.DataBean, BaseViewHolder> {

    public Context context;

    public FragmentManager fragmentManager;

    /**
     * 10: the course centre, whose page is dark, so titles are white; anything else: dark titles.
     */
    public int styleType;

    public OnRecommendCourseButtonClickListener listener;

    public RecommendCourseAdapter(Context context, FragmentManager fragmentManager, List<CourseRecommendBean.DataBean> data) {
        super(R.layout.item_course_recommendation, data);
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    public void setOnRecommendCourseButtonClickListener(OnRecommendCourseButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CourseRecommendBean.DataBean item) {
        helper.setText(R.id.tv_title, TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
        helper.setTextColor(R.id.tv_title, styleType == 10 ? Color.WHITE : Color.parseColor("#27293d"));
        helper.getView(R.id.bt_all).setOnClickListener(v -> {
            if (listener != null) {
                listener.openAllCourses(item.getId());
            }
        });

        ArrayList<MvpBaseFragment> pages = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        if (item.getSubBean() != null) {
            for (CourseRecommendBean.DataBean.DataSubBean sub : item.getSubBean()) {
                pages.add(new RecommendCourseSubFragment(sub.getVideoBean() == null
                        ? new ArrayList<>() : sub.getVideoBean(), item.getId()));
                titles.add(TextUtils.isEmpty(sub.getTab()) ? "" : sub.getTab());
            }
        }
        CustomViewPager pager = helper.getView(R.id.vp_recommend);
        // The pages are added to the fragment manager in the pager's view by its id, so each row's
        // pager needs an id of its own.
        if (pager.getId() == R.id.vp_recommend) {
            pager.setId(View.generateViewId());
        }
        pager.clearOnPageChangeListeners();
        pager.setAdapter(new MyPagerAdapter(fragmentManager, pages, titles));
        CustomSlidingTabLayout tabs = helper.getView(R.id.tab_recommend);
        tabs.setViewPager(pager, titles.toArray(new String[0]));
    }

    public interface OnRecommendCourseButtonClickListener {
        /**
         * The "all" button of a group: opens the all-courses page on the group's course tag.
         */
        void openAllCourses(int id);
    }
}
