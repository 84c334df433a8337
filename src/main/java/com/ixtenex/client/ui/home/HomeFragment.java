/*
 * Home screen fragment that shows a short video list and sends four buttons to other screens.
 * initView sets up the RecyclerView and its adapter. loadData asks HomePresenter for course 3's
 * videos, and the presenter answers through showVideoList or onError. Button clicks reach
 * onViewClicked through the listeners that HomeFragment_ViewBinding attaches, and row clicks go
 * through the adapter's child-click listener. That binding class fills the public view fields and
 * initView reads them, so binding must happen first.
 */
package com.ixtenex.client.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.client.ytkorean.library_base.utils.DoubleClickUtils;
import com.client.ytkorean.library_base.widgets.SimpleSpacesItemDecoration;
import com.umeng.analytics.MobclickAgent;
import com.ixtenex.client.R;
import com.ixtenex.client.module.video.VideoListBean;
import com.ixtenex.client.ui.evaluating.EvaluatingMainActivity;
import com.ixtenex.client.ui.home.adapter.HomeVideoListAdapter;
import com.ixtenex.client.ui.practice.PracticeListActivity;
import com.ixtenex.client.ui.video.VideoListActivity;
import com.ixtenex.client.ui.video.detail.VideoDetailActivity;
import com.ixtenex.client.widgets.CircularProgressView;

import java.util.ArrayList;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class HomeFragment extends BaseFragment<HomePresenter> implements HomeContract.View {

    public CircularProgressView pbFiftyTonesProogress;
    public TextView tvStudyTime;
    public TextView tvTip1;
    public TextView tvTip2;
    public ImageView ivTime;
    public TextView tvTip3;
    public TextView tvTip4;
    public ImageView ivCenter;
    public ShadowRelativeLayout btTest;
    public TextView btAllPractice;
    public TextView tvTip6;
    public ShadowRelativeLayout btBeatPractice;
    public TextView tvTip8;
    public ShadowRelativeLayout btIntonationPractice;
    public TextView btAllVideo;
    public RecyclerView mRecycleView;


    /**
     * Created in initView with an empty list; showVideoList later swaps in server data.
     */
    public HomeVideoListAdapter videoAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView(View view) {
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        videoAdapter = new HomeVideoListAdapter(new ArrayList<>());
        mRecycleView.setAdapter(videoAdapter);

        // The decoration's bottom edge spacing is four times this dimension, so a value of 30 px
        // gives 120 px.
        int dp_10 = getResources().getDimensionPixelSize(R.dimen.dp_10);
        SimpleSpacesItemDecoration decoration = new SimpleSpacesItemDecoration(0);
        decoration.setBottomEdgeSpacing(dp_10 * 4);
        mRecycleView.addItemDecoration(decoration);

        // Fires for the item_all view that each row registers in the adapter. The null check
        // covers a position getItem cannot resolve, and the detail screen opens only when
        // isFastClick returns true.
        videoAdapter.setOnItemChildClickListener((adapter, childView, i) -> {
            VideoListBean.DataBean dataBean = videoAdapter.getItem(i);
            if (dataBean != null) {
                if (DoubleClickUtils.isFastClick()) {
                    VideoDetailActivity.start(getContext(), dataBean.getId());
                }
            }
        });
    }

    @Override
    public void loadData() {
        // Course id 3 is fixed here, and the response arrives later in showVideoList or onError.
        presenter.loadVideos(3);
    }

    /**
     * Called for the four buttons wired in HomeFragment_ViewBinding; other ids do nothing. The
     * all-videos and test entries open only when checkAccess passes, while the two practice
     * entries always open, passing 1 or 2.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.bt_all_video:
                //课程全部
                MobclickAgent.onEvent(getContext(), "home_kecheng", "全部");
                if (BaseApplication.checkAccess(getActivity())) {
                    startActivity(VideoListActivity.class);
                }
                break;
            case R.id.bt_beat_practice:
                //节拍练习
                PracticeListActivity.start(getActivity(), 1);
                MobclickAgent.onEvent(getContext(), "home_xunlian", "节拍练习");
                break;
            case R.id.bt_intonation_practice:
                //音准练习
                PracticeListActivity.start(getActivity(), 2);
                MobclickAgent.onEvent(getContext(), "home_xunlian", "音准练习");
                break;
            case R.id.bt_test:
                //评测
                if (BaseApplication.checkAccess(getActivity())) {
                    startActivity(EvaluatingMainActivity.class);
                    MobclickAgent.onEvent(getContext(), "home_pingce");
                }
                break;
        }
    }


    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter(this);
    }


    @Override
    public void showVideoList(VideoListBean videoListBean) {
        // With no items, the adapter keeps its current data and an empty view is set instead.
        if (ArrayListUtil.isNotEmpty(videoListBean.getData())) {
            videoAdapter.setNewData(videoListBean.getData());
        } else {
            videoAdapter.setEmptyView(createEmptyView());
        }

    }

    @Override
    public void onError(String string) {
        // Per HomePresenter, the text is either the server's msg or a throwable's message.
        showToast(string);
    }
}
