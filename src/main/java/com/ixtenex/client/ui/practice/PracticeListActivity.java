/*
 * Shows the practice list for one mode as two tabbed pages of PracticeListFragment, one for
 * difficulty 0 and one for difficulty 1. start puts the mode into the Intent, and onPreInit reads
 * it and builds the fragments and tab titles in matching order. initView then puts the header
 * below the status bar, sets the title for the mode, and connects the pager to the tab layout.
 */
package com.ixtenex.client.ui.practice;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.widgets.CustomSlidingTabLayout;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.ixtenex.client.R;
import com.ixtenex.client.ui.web.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class PracticeListActivity extends BaseActivity {

    public RelativeLayout head_container;
    public ImageView iv_left;
    public TextView tvTitle;
    public ImageView iv_right;
    public CustomSlidingTabLayout tab_layout;
    public CustomViewPager vp_bottom;

    public ArrayList<String> titles = new ArrayList<>();
    public List<MvpBaseFragment> fragments = new ArrayList<>();
    public int mType;

    @Override
    public BasePresenter<PracticeListContract.View> createPresenter() {
        return null;
    }
    public static void start(Activity mContext,int mType){
        if (!BaseApplication.isActivityAlive(mContext)) {
            return;
        }
        Intent intent = new Intent(mContext, PracticeListActivity.class);
        intent.putExtra("mType",mType);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_practice_list;
    }

    @Override
    public void onPreInit() {
        // Defaults to 1 when the extra is missing, as on the result screen.
        mType = getIntent().getIntExtra("mType",1);

        // The fragments and titles are added in the same order, so tab 0 is difficulty 0 and tab 1
        // is difficulty 1. The mode is set before the pager attaches the fragments.
        PracticeListFragment todayPracticeFragment = new PracticeListFragment();
        todayPracticeFragment.setType(mType);
        todayPracticeFragment.setDifficulty(0);
        fragments.add(todayPracticeFragment);
        PracticeListFragment tomorrowPracticeFragment = new PracticeListFragment();
        tomorrowPracticeFragment.setType(mType);
        tomorrowPracticeFragment.setDifficulty(1);
        fragments.add(tomorrowPracticeFragment);
        titles.add(getString(R.string.sing_practice_list_type_1));
        titles.add(getString(R.string.sing_practice_list_type_2));
    }

    @Override
    public void initView() {
        StatusBarUtil.setImmersionMode(getActivity());
        // In immersive mode the layout draws under the status bar, so the header is pushed down by
        // the status bar height. The cast assumes head_container's parent is a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) head_container.getLayoutParams();
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(getActivity());
        head_container.setLayoutParams(layoutParams);
        // Only modes 1 and 2 have a title; any other value keeps the layout's title text.
        switch (mType){
            case 1:
                 tvTitle.setText(getString(R.string.sing_practice_list_title_2));
                break;
            case 2:
                tvTitle.setText(getString(R.string.sing_practice_list_title));
                break;
        }
        tvTitle.setTextColor(Color.parseColor("#ffffff"));

        iv_right.setImageResource(R.drawable.icon_yiwenzhongxin);
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.startWebView(getActivity(), "https://www.practice.example/appPage/doubt_center/doubtCenter.html", "疑问中心", true, false, "", "");
            }
        });

        iv_left.setImageResource(R.drawable.icon_fanhui);
        // With a limit of 1, the second page is kept loaded next to the first, so both difficulty
        // pages stay alive while switching.
        vp_bottom.setOffscreenPageLimit(1);
        vp_bottom.setPagingEnabled(true);
        vp_bottom.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), (ArrayList) fragments, titles));
        vp_bottom.setCurrentItem(0);
        // setViewPager comes after the adapter is set, so the tab layout can read the page titles
        // from it.
        tab_layout.setViewPager(vp_bottom);

    }

    @Override
    public void initData() {

    }

    /**
     * Only the back button is routed here by the binding; the right icon gets its own listener in
     * initView.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }

}
