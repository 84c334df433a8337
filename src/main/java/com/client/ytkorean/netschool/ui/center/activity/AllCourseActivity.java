/*
 * Screen that lists courses as swipeable tabs, one page per course tag. initView reads the
 * preselected tag id and a "from" value from the intent extras, and initData asks the presenter to
 * load the tags. The presenter answers through showTags, which builds one AllCourseSubFragment per
 * tag and binds the pager and the tab strip. The pages can play video, so playback is released
 * whenever the page changes and when the screen is destroyed. The static MyJzvdStd.isPlaying flag
 * is reset at both points.
 */
package com.client.ytkorean.netschool.ui.center.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.widgets.CustomSlidingTabLayout;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.videoview.Jzvd;
import com.client.ytkorean.library_base.widgets.videoview.MyJzvdStd;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.center.AllCourseTagBean;
import com.client.ytkorean.netschool.ui.center.contract.AllCourseContract;
import com.client.ytkorean.netschool.ui.center.fragment.AllCourseSubFragment;
import com.client.ytkorean.netschool.ui.center.presenter.AllCoursePresenter;

import java.util.ArrayList;
import java.util.List;

public class AllCourseActivity extends BaseActivity<AllCoursePresenter> implements AllCourseContract.View, View.OnClickListener {

    public FrameLayout fullScreen;
    public FrameLayout videoRootViewFl;

    public CustomSlidingTabLayout mTabLayout;
    public CustomViewPager mVpBottom;

    /**
     * Parallel lists, kept in the same order: the fragment at index i belongs under the title at
     * index i.
     */
    public List<MvpBaseFragment> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();
    /**
     * Both keys carry the class name, so they do not clash with other extras in the same bundle.
     */
    public static final String TAG_ID_KEY = "TAG_ID_" + AllCourseActivity.class.getName();
    public static final String FROM_KEY = "FROM_" + AllCourseActivity.class.getName();
    public int tagId;
    public int from = 0;


    @Override
    public int getLayoutId() {
        return R.layout.activity_all_course;
    }

    @Override
    public void initData() {
        mPresenter.loadAllCourseTags();
    }

    @Override
    public void initView() {
        // Callers must put both extras in the launching intent. getInt returns 0 for an absent
        // key, so a missing tag id preselects no tag.
        tagId = getIntent().getExtras().getInt(TAG_ID_KEY);
        from = getIntent().getExtras().getInt(FROM_KEY);
        findViewById(R.id.iv_left).setOnClickListener(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases any player left running by the sub-pages and clears the shared static playing
        // flag, so another screen does not read a stale value.
        Jzvd.releaseAllVideos();
        MyJzvdStd.isPlaying = false;
    }

    @Override
    public void showError(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public AllCoursePresenter createPresenter() {
        return new AllCoursePresenter(this);
    }

    @Override
    public void showTags(AllCourseTagBean mData) {
        // Stays 0 when no tag id matches. For example, tags with ids 3, 7 and 9 and tagId 7 give
        // index 1. If ids repeat, the last match wins.
        int currentIndex = 0;
        if (mData != null) {
            if (mData.getData() != null && mData.getData().size() > 0) {
                for (int i = 0; i < mData.getData().size(); i++) {
                    AllCourseTagBean.DataBean item = mData.getData().get(i);
                    if (item.getId() == tagId) {
                        currentIndex = i;
                    }
                    AllCourseSubFragment chooseFragment = AllCourseSubFragment.newInstance(item.getId(), from);
                    fragments.add(chooseFragment);
                    titles.add(item.getName());
                }
            }
        }
        // The adapter is set even when no tags arrived, which leaves an empty pager. The cast
        // holds because fragments was created as an ArrayList.
        mVpBottom.setAdapter(new MyPagerAdapter(getSupportFragmentManager(),
                (ArrayList) fragments, titles));
        // Must follow setAdapter: the pager can only move to a page once it knows how many pages
        // there are.
        mVpBottom.setCurrentItem(currentIndex);
        mVpBottom.setOffscreenPageLimit(1);
        mVpBottom.setPagingEnabled(true);
        // Bound after the adapter is set, so the tab strip can read the page titles.
        mTabLayout.setViewPager(mVpBottom);
        mVpBottom.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Leaving a page stops its video, so two pages never play at once.
                Jzvd.releaseAllVideos();
                MyJzvdStd.isPlaying = false;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_left) {
            finish();
        }
    }
}
