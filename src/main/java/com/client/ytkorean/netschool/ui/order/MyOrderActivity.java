/*
 * Shows the user's orders in four swipeable tabs and keeps an unpaid-order badge on the second
 * tab. initView builds one list fragment per tab, links them to the pager and tab bar, and opens
 * the tab given by the "index" extra. Each onResume asks the presenter for the unpaid count;
 * showOrderCount updates the badge and rebroadcasts the count as an AddOrderEvent, which
 * addRedPoint also turns into a badge.
 */
package com.client.ytkorean.netschool.ui.order;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.widgets.CustomSlidingTabLayout;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.event.AddOrderEvent;
import com.client.ytkorean.netschool.module.order.NotPayOrderCountBean;
import com.client.ytkorean.netschool.ui.order.fragment.OrderAllFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrderActivity extends BaseActivity<MyOrderPresenter> implements MyOrderContract.View {
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.head_container)
    public RelativeLayout headContainer;
    @BindView(R.id.vp_view)
    public CustomViewPager mViewPager;
    @BindView(R.id.tab_view)
    public CustomSlidingTabLayout mTabView;

    public List<MvpBaseFragment> fragments = new ArrayList<>();
    /**
     * Titles read all, awaiting payment, paid and closed; their order must match the fragments
     * added in initView.
     */
    public String[] titles = {"全部", "待支付", "已支付", "已关闭"};
    public int initialIndex = 0;

    public int notPayCount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    public MyOrderPresenter createPresenter() {
        return new MyOrderPresenter(this);
    }

    @Override
    public void initView() {
        ivLeft.setOnClickListener(view -> finish());

        initialIndex = getIntent().getIntExtra("index", 0);

        // Fragments pair with titles by position, and each tab passes its own argument; the first
        // tab, titled all, gets -1.
        fragments.add(OrderAllFragment.newInstance(-1));
        fragments.add(OrderAllFragment.newInstance(0));
        fragments.add(OrderAllFragment.newInstance(1));
        fragments.add(OrderAllFragment.newInstance(3));

        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), (ArrayList) fragments);
        // Keeping all four pages alive means no tab fragment is rebuilt while swiping.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(adapter);
        mViewPager.setPagingEnabled(true);
        mTabView.setViewPager(mViewPager, titles);
        mViewPager.setCurrentItem(initialIndex);
        // Shows the badge only if a count has already been received; otherwise showOrderCount sets
        // it when the presenter replies.
        if (notPayCount > 0) {
            mTabView.showMsg(1, notPayCount);
        }
    }

    @Override
    public void showOrderCount(NotPayOrderCountBean bean) {
        // The null check skips the badge if the tab view is not bound, but the event is posted
        // regardless.
        notPayCount = bean.getData();
        if (mTabView != null) {
            if (notPayCount > 0) {
                mTabView.showMsg(1, notPayCount);
            } else {
                mTabView.hideMsg(1);
            }
        }
        EventBus.getDefault().post(new AddOrderEvent(bean.getData()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addRedPoint(AddOrderEvent event) {
        if (mTabView != null) {
            mTabView.showMsg(1, event.getCount());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields marked @BindView stay null until this bind call runs.
        ButterKnife.bind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.loadNotPayCount();
    }

    @Override
    public void initData() {

    }
}
