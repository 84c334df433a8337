/*
 * Shows one category of orders in a pull-to-refresh list whose pages are fetched through
 * OrderInfoPresenter. A pull or the delayed auto-refresh goes through loadMoreHelper.onRefresh,
 * and scrolling to the end goes through the callback given to loadMoreHelper.init. Both run
 * loadOrderPage, which sends the category index, page size and page index to the presenter. The
 * presenter answers through showOrderList, which turns each order into a normal or installment
 * item for OrderTypeListAdapter, or through onError. Taps on a row's child views open the order
 * detail screen or copy an order number.
 */
package com.client.ytkorean.netschool.ui.order.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.client.ytkorean.library_base.utils.CopyStringUtils;
import com.client.ytkorean.library_base.utils.DoubleClickUtils;
import com.client.ytkorean.library_base.utils.LoadMoreHelp;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.order.OrderListBean;
import com.client.ytkorean.netschool.module.order.OrderNormalBean;
import com.client.ytkorean.netschool.module.order.OrderStagingListBean;
import com.client.ytkorean.netschool.ui.order.orderinfo.OrderInfoActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class OrderAllFragment extends BaseFragment<OrderInfoPresenter> implements OrderInfoContract.View {

    @BindView(R.id.mRecycleView)
    public RecyclerView mRecycleView;
    @BindView(R.id.mPtrFrame)
    public PtrClassicFrameLayout mPtrFrame;
    /**
     * Starts as the empty list given to the adapter at creation; showOrderList assigns a fresh
     * list to this field on every response.
     */
    public List<MultiItemEntity> orderList = new ArrayList<>();
    public LoadMoreHelp loadMoreHelper;
    public OrderTypeListAdapter orderAdapter;
    /**
     * Order category read from the arguments, or -1 if absent, and sent as the first argument of
     * every order request.
     */
    public int index;


    /**
     * Stores state under the "index" key, which initView reads back into index.
     */
    public static OrderAllFragment newInstance(int state) {
        Bundle args = new Bundle();
        OrderAllFragment fragment = new OrderAllFragment();
        args.putInt("index", state);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onError(String msg) {
        // Ends the pull-to-refresh state so a failed request does not leave it running, then shows
        // the message.
        mPtrFrame.refreshComplete();
        showToast(msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_all;
    }


    @Override
    public void initView(View rootView) {
        index = getArguments().getInt("index", -1);
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull only when the list cannot scroll further up, checked on
                // mRecycleView rather than the content view the library passes in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecycleView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Hands the reload to loadMoreHelper, which calls loadOrderPage with whatever page
                // index it then holds.
                loadMoreHelper.onRefresh(() -> {
                    loadOrderPage();
                    return null;
                });
            }
        });
        // The auto-refresh is posted 100 ms later, so it runs after the rest of initView has
        // created loadMoreHelper, which onRefreshBegin needs; the null check skips it if the field
        // has been cleared by then.
        mPtrFrame.postDelayed(() -> {
            if (mPtrFrame != null) {
                mPtrFrame.autoRefresh();
            }
        }, 100);

        loadMoreHelper = new LoadMoreHelp();
        // Thirty orders per request; loadOrderPage sends this as the limit.
        loadMoreHelper.setPageSize(30);

        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        orderAdapter = new OrderTypeListAdapter(orderList);

        // Spacing of R.dimen.dp_10 in pixels; SpacesItemDecoration applies it differently to the
        // first, middle and last items.
        final int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.dp_10);
        mRecycleView.addItemDecoration(new SpacesItemDecoration(spacingInPixels));
        mRecycleView.setAdapter(orderAdapter);

        mPtrFrame.refreshComplete();


        orderAdapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter, childView, position) -> {
            // The action runs only when DoubleClickUtils.isFastClick() returns true.
            if (DoubleClickUtils.isFastClick()) {
                // Any item that is not an OrderListBean is cast to OrderStagingListBean; both
                // branches read the order numbers from getData().getOrder().
                if (orderAdapter.getItem(position) instanceof OrderListBean) {
                    OrderListBean bean = (OrderListBean) orderAdapter.getItem(position);
                    // item_all opens the order detail screen by order number; the two copy ids put
                    // the order number or the payment order number on the clipboard.
                    if (childView.getId() == R.id.item_all) {
                        OrderInfoActivity.startByOrderNo(getContext(), bean.getData().getOrder().getOrderNo());
                    } else if (childView.getId() == R.id.mOrderNumCopy) {
                        CopyStringUtils.CopyString(context, bean.getData().getOrder().getOrderNo());
                        showToast("已为您复制到粘贴板");
                    } else if (childView.getId() == R.id.mOrderPayNumCopy) {
                        CopyStringUtils.CopyString(context, bean.getData().getOrder().getPayOrderNo());
                        showToast("已为您复制到粘贴板");
                    }
                } else {
                    OrderStagingListBean bean = (OrderStagingListBean) orderAdapter.getItem(position);
                    if (childView.getId() == R.id.item_all) {
                        OrderInfoActivity.startByOrderNo(getContext(), bean.getData().getOrder().getOrderNo());
                    } else if (childView.getId() == R.id.mOrderNumCopy) {
                        CopyStringUtils.CopyString(context, bean.getData().getOrder().getOrderNo());
                        showToast("已为您复制到粘贴板");
                    } else if (childView.getId() == R.id.mOrderPayNumCopy) {
                        CopyStringUtils.CopyString(context, bean.getData().getOrder().getPayOrderNo());
                        showToast("已为您复制到粘贴板");
                    }
                }

            }
        });

        // Scrolling to the end calls loadOrderPage through the helper, which supplies the next
        // page index.
        loadMoreHelper.init(mRecycleView, orderAdapter, () -> {
            loadOrderPage();
            return null;
        });

    }

    /**
     * Intentionally empty. Loading is driven only by refresh and load-more through loadOrderPage.
     */
    @Override
    public void loadData() {


    }

    public final void loadOrderPage() {
        // Page size and page index both come from loadMoreHelper, so paging state lives there, not
        // in this fragment.
        presenter.loadOrders(index, loadMoreHelper.getPageSize(), loadMoreHelper.getPageIndex());
    }


    @Override
    public OrderInfoPresenter createPresenter() {
        return new OrderInfoPresenter(this);
    }


    @Override
    public void showOrderList(OrderNormalBean orderListBean) {
        mPtrFrame.refreshComplete();
        // A new list for each response: the adapter keeps the list of page 1 as its data, so later
        // pages are built apart and appended. If the response or its data is null, nothing is
        // handed to the adapter.
        orderList = new ArrayList<>();
        if (orderListBean != null && orderListBean.getData() != null) {
            // The helper gets the number of orders received and decides which lambda runs: the
            // first replaces the adapter's data with setNewData, the second appends with addData.
            loadMoreHelper.onRequestComplete(orderListBean.getData().size(), () -> {
                for (OrderNormalBean.DataBean bean : orderListBean.getData()) {
                    // Orders with a non-empty installment list become OrderStagingListBean, others
                    // OrderListBean; the adapter casts by item type, so these beans must report
                    // types 1 and 0.
                    if (ArrayListUtil.isNotEmpty(bean.getOrder().getPayInstallments())) {
                        orderList.add(new OrderStagingListBean(bean));
                    } else {
                        orderList.add(new OrderListBean(bean));
                    }
                }
                orderAdapter.setNewData(orderList);
                return null;
            }, () -> {
                for (OrderNormalBean.DataBean bean : orderListBean.getData()) {
                    if (ArrayListUtil.isNotEmpty(bean.getOrder().getPayInstallments())) {
                        orderList.add(new OrderStagingListBean(bean));
                    } else {

                        orderList.add(new OrderListBean(bean));
                    }
                }
                orderAdapter.addData(orderList);
                return null;
            });
        }
    }


    /**
     * Adds space to the left and right of every item and above each item, with extra space above
     * the first item and below the last.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        public int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            //第一行Item顶部设置SPACE
            if (parent.getChildAdapterPosition(view) == 0) {
                // Integer math: with space 20 px the first item gets a top of 30 px, with 15 px it
                // gets 22 px; every later item gets exactly space.
                outRect.top = space * 3 / 2;
            } else {
                outRect.top = space;
            }
            //底部Item底部设置SPACE
            outRect.left = outRect.right = space;
            // Only the last adapter position gets a bottom offset, twice space (40 px for 20 px);
            // other items keep the zero bottom RecyclerView sets before calling this.
            if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                outRect.bottom = space * 2;
            }
        }
    }


}
