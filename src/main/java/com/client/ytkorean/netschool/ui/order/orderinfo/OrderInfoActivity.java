/*
 * Shows a course order's details and drives its payment. It starts either from a product id with
 * no order yet (mode 20) or from an existing order number (mode 19). A delayed auto-refresh of the
 * pull-to-refresh layout triggers the first presenter load. Results come back through the View
 * callbacks (showProductInfo, showOrderInfo, showGenerateOrder, showBackFlowInfo, showResult),
 * which store orderNo, productId, orderInfo and stagingAdapter for the click handlers to read
 * later. Order status codes -1, 0, 1 and 2/3 decide which header, buttons and time rows appear.
 * While an order awaits payment, handler message 22 refreshes a countdown each minute, and
 * returning from a pause reloads the order.
 */
package com.client.ytkorean.netschool.ui.order.orderinfo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.DownloadListener;
import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.client.ytkorean.library_base.utils.CopyStringUtils;
import com.client.ytkorean.library_base.utils.CustomSpannableString;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.DoubleClickUtils;
import com.client.ytkorean.library_base.utils.DownloadUtil;
import com.client.ytkorean.library_base.utils.ProjectTypeUtil;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.widgets.ExpandBottomSheetDialog;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.BackFlowInfoBean;
import com.client.ytkorean.netschool.module.order.GenerateOrderBean;
import com.client.ytkorean.netschool.module.order.OrderInfoBean;
import com.client.ytkorean.netschool.module.order.OrderNormalBean;
import com.client.ytkorean.netschool.module.order.ProductInfoBean;
import com.client.ytkorean.netschool.ui.order.MyOrderActivity;
import com.client.ytkorean.netschool.utils.ShowDialogUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import unnamed.CancelReasonItemClickListener;
import unnamed.DialogCancelClickListener;
import unnamed.DialogDismissClickListener;

/**
 * 课程的订单详情页面
 **/
public class OrderInfoActivity extends BaseActivity<OrderInfoPresenter> implements OrderInfoContract.View {
    /**
     * The class name is appended to the extra keys so they stay distinct from similar keys
     * elsewhere; start() writes productIdExtra, the order-number starters write orderNoExtra, and
     * onPreInit reads both back.
     */
    public static final String productIdExtra = "PRODUCT_ID_" + OrderInfoActivity.class.getName();
    public static final String orderNoExtra = "ORDER_ID_" + OrderInfoActivity.class.getName();

    /**
     * Set in onPause and cleared by onResume after it reloads the order, so the reload happens
     * only on a return from a pause, never on the first resume after creation.
     */
    public boolean isPaused;//页面是否暂停过

    /**
     * Opens the page for a product that has no order yet; OrderPostMode 20 marks this flow, which
     * lets showProductInfo write the product price into mPrice.
     */
    public static void start(Context context, int productId) {
        Intent intent = new Intent(context, OrderInfoActivity.class);
        Bundle args = new Bundle();
        args.putInt(productIdExtra, productId);
        args.putInt("OrderPostMode", 20);
        intent.putExtras(args);
        context.startActivity(intent);
    }

    /**
     * Zero means unknown; when an order is opened by number, showOrderInfo fills this from the
     * order's commodity id and then loads the product.
     */
    public int productId;
    /**
     * Null or empty until an order exists; showGenerateOrder adopts a newly created number, after
     * which refresh, resume and the pay button all work by order number.
     */
    public String orderNo;
    /**
     * Last successfully loaded order, null until showOrderInfo receives data; getTotalPrice, the
     * countdown and the pay and copy handlers read it.
     */
    public OrderInfoBean orderInfo;
    /**
     * 20 for the product-id entry, 19 for the order-number entries, 0 when the extra is missing;
     * it controls mPrice in showProductInfo, opening the pay URL in showGenerateOrder and the
     * bottom status bar of a paid order.
     */
    public int orderPostMode;
    /**
     * Installment selections passed by startWithStagList. onPreInit replaces the initializer with
     * the extra, which getIntegerArrayListExtra returns as null when absent. showOrderInfo applies
     * the list once and then clears it.
     */
    public List<Integer> stagList = new ArrayList<>();
    /**
     * Installment id to preselect, -1 when none; showOrderInfo resets it to -1 once a matching
     * installment is found.
     */
    public int stagId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_info;
    }

    @Override
    public void onPreInit() {
        // All entry values come from intent extras here, before initView starts the first load.
        productId = getIntent().getIntExtra(productIdExtra, 0);
        orderNo = getIntent().getStringExtra(orderNoExtra);
        stagList = getIntent().getIntegerArrayListExtra("stag");
        stagId = getIntent().getIntExtra("stagId", -1);
        orderPostMode = getIntent().getIntExtra("OrderPostMode", 0);
    }

    @Override
    public void initView() {
        // The pull-down check is made on mNestedScroll rather than the content view passed in, so
        // a refresh starts only when the scroll view is at its top.
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mNestedScroll, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // An order number takes priority over a product id; with neither, the refresh is
                // ended at once so the header does not keep spinning.
                if (!TextUtils.isEmpty(orderNo)) {
                    presenter.loadOrderByNumber(orderNo);
                } else if (productId != 0) {
                    presenter.loadProductInfo(productId, ProjectTypeUtil.getProjectType());
                } else {
                    mPtrClassicFrameLayout.refreshComplete();
                }
            }
        });
        // The first load is triggered by a programmatic refresh 100 ms later; the null check
        // covers the layout no longer being bound when the delayed runnable runs.
        mPtrClassicFrameLayout.postDelayed(() -> {
            if (mPtrClassicFrameLayout != null) {
                mPtrClassicFrameLayout.autoRefresh();
            }
        }, 100);
        ivLeft.setOnClickListener(v -> finish());
        tvRight.setOnClickListener(v -> onCancelOrderClick(getActivity(),tvRight));
        // Copies only when an order number exists; before an order is created this click does
        // nothing.
        mOrderNumCopy.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(orderNo)) {
                CopyStringUtils.CopyString(getActivity(), orderNo);
                showToast("已为您复制到粘贴板");
            }
        });
        mOrderPayNumCopy.setOnClickListener(v -> {
            if (orderInfo != null && orderInfo.getData() != null && !TextUtils.isEmpty(orderInfo.getData().getPayOrderNo())) {
                CopyStringUtils.CopyString(getActivity(), orderInfo.getData().getPayOrderNo());
                showToast("已为您复制到粘贴板");
            }
        });
        // Proceeds only when DoubleClickUtils.isFastClick() returns true, the same guard used by
        // the other action buttons; the answer arrives in showBackFlowInfo.
        mAddWechat.setOnClickListener(v -> {
            if (DoubleClickUtils.isFastClick()) {
                presenter.loadBackFlowInfo(productId);
            }
        });
        // Opens MyOrderActivity with index 2 in its bundle.
        mLookPay.setOnClickListener(v -> {
            if (DoubleClickUtils.isFastClick()) {
                Bundle bundle = new Bundle();
                bundle.putInt("index", 2);
                startActivityWithBundle(MyOrderActivity.class, bundle);
            }
        });
        // There are four outcomes. With no order number yet, the presenter is asked for the
        // product's order list under a loading dialog. An order that isn't loaded yet is reloaded
        // instead of paid. An order with installments sends the selected installment ids.
        // Otherwise the order's own pay URL is opened.
        mPayNow.setOnClickListener(v -> {
            if (DoubleClickUtils.isFastClick()) {
                if (!TextUtils.isEmpty(orderNo)) {
                    if (orderInfo != null && orderInfo.getData() != null) {
                        if (ArrayListUtil.isNotEmpty(orderInfo.getData().getPayInstallments())) {
                            List<Integer> ids = new ArrayList<>();
                            // Each selected entry is reduced by 1 before getItem, and the item's
                            // own id is what gets sent; for example, selected entries [1, 3] send
                            // the ids of items 0 and 2.
                            for (int i = 0; i < stagingAdapter.getSelectedIds().size(); i++) {
                                ids.add(stagingAdapter.getItem(stagingAdapter
                                        .getSelectedIds().get(i) - 1).getId());
                            }
                            // With no installment selected, no request is made and the tap has no
                            // effect.
                            if (ArrayListUtil.isNotEmpty(ids)) {
                                presenter.generateStagingOrder(orderNo, productId, ProjectTypeUtil.getProjectType(), ids);
                            }
                        } else if (!TextUtils.isEmpty(orderInfo.getData().getPayUrl())) {
                            openPayUrl(orderInfo.getData().getPayUrl());
                        }
                    } else {
                        // Covers a tap before the first order response has arrived: the order is
                        // requested again rather than paid.
                        presenter.loadOrderByNumber(orderNo);
                    }
                } else {
                    presenter.loadOrderList(productId, ProjectTypeUtil.getProjectType());
                    showLoadingDialogWithMessage("处理中");
                }
            }
        });
    }

    /**
     * Shows two dialogs in sequence. The first is a small menu placed under the anchor, whose item
     * hands `click` to ShowDialogUtils.onCancelClick. `click` itself builds the bottom sheet for
     * picking a reason.
     */
    private void onCancelOrderClick(BaseActivity activity, TextView anchor) {
        //选择取消原因的弹窗
        ShowDialogUtils.OnViewClick click = () -> {
            Context context = getActivity();
            // Cancels only when an order number exists, showing a loading dialog first; the chosen
            // reason text goes to the presenter as given.
            ShowDialogUtils.OnReasonClick reasonClick = reason -> {
                if (!TextUtils.isEmpty(orderNo)) {
                    showLoadingDialogWithMessage("正在为您取消订单");
                    presenter.cancelOrder(orderNo, reason);
                }
            };
            // A bottom-aligned, full-width, content-height sheet that also closes on an outside
            // touch.
            ExpandBottomSheetDialog reasonDialog = new ExpandBottomSheetDialog(context, R.style.BaseDialogStyle);
            reasonDialog.setContentView(View.inflate(context, R.layout.dialog_order_cancel_reason, null));
            reasonDialog.setCanceledOnTouchOutside(true);
            Window reasonWindow = reasonDialog.getWindow();
            WindowManager.LayoutParams reasonLp = reasonWindow.getAttributes();
            reasonLp.gravity = Gravity.BOTTOM;
            reasonLp.width = LinearLayout.LayoutParams.MATCH_PARENT;
            reasonLp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            reasonWindow.setAttributes(reasonLp);
            reasonDialog.show();
            TextView mCancel = (TextView) reasonDialog.findViewById(R.id.mCancel);
            TextView mBack = (TextView) reasonDialog.findViewById(R.id.mBack);
            RecyclerView mReason = (RecyclerView) reasonDialog.findViewById(R.id.mReason);
            mReason.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            // The five reasons are fixed here; choosing among them is left to the adapter and
            // CancelReasonItemClickListener.
            List<String> reasons = new ArrayList<>();
            reasons.add("价格有点贵");
            reasons.add("暂时不需要了");
            reasons.add("课程拍错了");
            reasons.add("不支持分期");
            reasons.add("其他");
            OrderCancelReasonAdapter reasonAdapter = new OrderCancelReasonAdapter(reasons);
            mReason.setAdapter(reasonAdapter);
            reasonAdapter.setOnItemChildClickListener(new CancelReasonItemClickListener(reasonAdapter));
            // mBack only dismisses the sheet; mCancel passes the adapter, the reasonClick callback
            // and the dialog to ShowDialogUtils.onCancelReasonConfirm.
            mBack.setOnClickListener(new DialogDismissClickListener(reasonDialog));
            mCancel.setOnClickListener(v -> ShowDialogUtils.onCancelReasonConfirm(reasonAdapter, context, reasonClick, reasonDialog, v));
        };
        //标题栏右侧的取消订单弹窗
        Dialog dialog = new Dialog(activity, R.style.BaseDialogStyle1);
        dialog.setContentView(View.inflate(activity, R.layout.dialog_order_cancel, null));
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The status bar height comes from the system dimen resource status_bar_height.
        int statusBarHeight = Resources.getSystem()
                .getDimensionPixelSize(Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android"));
        // Both calls write into the same array, so the screen coordinates from getLocationOnScreen
        // are the values used below.
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        anchor.getLocationOnScreen(location);
        lp.x = location[0];
        // Puts the menu's top edge just under the anchor: with the anchor at screen y 120, 44 px
        // tall and a 60 px status bar, y = 44 + 120 - 60 = 104.
        lp.y = anchor.getHeight() + location[1] - statusBarHeight;
        lp.gravity = Gravity.TOP;
        lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.show();
        ((FrameLayout) dialog.findViewById(R.id.item_all))
                .setOnClickListener(v -> ShowDialogUtils.onCancelClick(click, dialog, v));
    }

    public void ReLoginEvent() {

    }

    @Override
    public void initData() {

    }

    /**
     * Sums the prices of the selected installments and caps the sum at the order's total money.
     * For example, selections priced "300" and "250" on an order of "500" sum to 550 and return
     * 500. Returns 0 before any installment adapter exists. stagingAdapter is only created in
     * showOrderInfo after orderInfo is set, so orderInfo is loaded whenever a sum is computed.
     * Prices and money must parse as doubles.
     */
    public final double getTotalPrice() {
        if (stagingAdapter != null && stagingAdapter.getData() != null) {
            double total = 0.00;
            // Selected entries are reduced by 1 to index the items, the same mapping the pay
            // button uses when collecting ids.
            for (int i = 0; i < stagingAdapter.getSelectedIds().size(); i++) {
                total += Double.parseDouble(stagingAdapter.getItem(stagingAdapter
                        .getSelectedIds().get(i) - 1).getPrice());
            }
            return Math.min(total, Double.parseDouble((orderInfo.getData().getMoney())));
        }
        return 0.00;
    }

    /**
     * Sets the bottom areas by status. -1 (no order yet) and 0 show the pay bar. 1 shows the
     * look-pay button and the add-teacher area. 2 and 3 hide them all. Any other code leaves
     * visibility unchanged.
     */
    public final void updateBottomButtons(int orderStatus) {
        switch (orderStatus) {
            case -1:
            case 0://待支付
                mBottomStatus.setVisibility(View.VISIBLE);
                mLookPay.setVisibility(View.GONE);
                rlBottom.setVisibility(View.VISIBLE);
                rlPayAdd.setVisibility(View.GONE);
                break;
            case 1://支付成功
                // A paid order opened by order number (mode 19) hides mBottomStatus; other modes
                // keep it visible.
                if (orderPostMode == 19) {
                    mBottomStatus.setVisibility(View.GONE);
                } else {
                    mBottomStatus.setVisibility(View.VISIBLE);
                }
                mLookPay.setVisibility(View.VISIBLE);
                rlPayAdd.setVisibility(View.VISIBLE);
                rlBottom.setVisibility(View.GONE);
                break;
            case 2:
            case 3:
                mBottomStatus.setVisibility(View.GONE);
                rlPayAdd.setVisibility(View.GONE);
                mLookPay.setVisibility(View.GONE);
                rlBottom.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Sets the coloured status header: hidden for -1, orange pending text for 0, green for paid 1,
     * red closed text for 2 and 3; any other code changes nothing. Case 0 reads orderInfo, so this
     * must run after orderInfo is assigned, as showOrderInfo does.
     */
    public final void updateOrderStatusView(int orderStatus) {
        switch (orderStatus) {
            case -1:
                mOrderTop.setVisibility(View.GONE);
                break;
            case 0://待支付
                if (ArrayListUtil.isNotEmpty(orderInfo.getData().getPayInstallments())) {
                    mOrderTop.setVisibility(View.VISIBLE);
                    mImageOrderStatus.setImageResource(R.drawable.dfk_icon_dengdai);
                    mOrderTop.setBackgroundColor(Color.parseColor("#fff6e9"));
                    mOrderStatus.setText(getResources().getString(R.string.my_order_wait_pay_stag));
                    mOrderStatus.setTextColor(Color.parseColor("#ff7e00"));
                    mStatusDesc.setTextColor(Color.parseColor("#ff7e00"));
                    // Finds the first installment with status 0 and numbers it from 1, so statuses
                    // [1, 1, 0] produce stage 3. If no installment has status 0, mStatusDesc keeps
                    // its previous text.
                    int count = 1;
                    for (OrderNormalBean.DataBean.OrderBean.PayInstallmentsBean bean : orderInfo
                            .getData().getPayInstallments()) {
                        if (bean.getStatus() == 0) {
                            mStatusDesc.setText(String.format("第%d阶段课程最后付款时间%s", count, bean.getDueDate()));
                            return;
                        } else {
                            count += 1;
                        }
                    }
                } else {
                    mOrderTop.setVisibility(View.VISIBLE);
                    mImageOrderStatus.setImageResource(R.drawable.dfk_icon_dengdai);
                    mOrderTop.setBackgroundColor(Color.parseColor("#fff6e9"));
                    mOrderStatus.setText(getResources().getString(R.string.my_order_wait_pay));
                    mOrderStatus.setTextColor(Color.parseColor("#ff7e00"));
                    mStatusDesc.setTextColor(Color.parseColor("#ff7e00"));
                    // Without installments, the description shows the time left until endTime;
                    // handleMessage keeps it current afterwards.
                    mStatusDesc.setText(String.format(
                            getResources().getString(R.string.my_order_wait_pay_time),
                            formatRemainingTime(orderInfo.getData().getEndTime() - System.currentTimeMillis())));
                }
                break;
            case 1://支付成功
                mOrderTop.setVisibility(View.VISIBLE);
                mImageOrderStatus.setImageResource(R.drawable.gmcg_icon_zfcg);
                mOrderTop.setBackgroundColor(Color.parseColor("#dbf2d6"));
                mOrderStatus.setText(getResources().getString(R.string.my_order_pay_success));
                mOrderStatus.setTextColor(Color.parseColor("#09bb07"));
                mStatusDesc.setTextColor(Color.parseColor("#09bb07"));
                mStatusDesc.setText(getResources().getString(R.string.my_order_pay_tips1));
                break;
            case 2:
            case 3:
                mOrderTop.setVisibility(View.VISIBLE);
                mImageOrderStatus.setImageResource(R.drawable.ygb_icon_guanbi);
                mOrderTop.setBackgroundColor(Color.parseColor("#fff6e9"));
                mOrderStatus.setText(getResources().getString(R.string.my_order_pay_close));
                mOrderStatus.setTextColor(Color.parseColor("#ed373c"));
                mStatusDesc.setTextColor(Color.parseColor("#ed373c"));
                mStatusDesc.setText(getResources().getString(R.string.my_order_pay_cancel));
                break;
        }

    }

    /**
     * Sets showSignTip before launching, so the next showOrderInfo of a still-pending order shows
     * the sign tip dialog once. The URL is opened with an ACTION_VIEW intent. If starting it
     * fails, for example because no app handles the URI, the exception is only printed and
     * showSignTip stays set.
     */
    public final void openPayUrl(String url) {
        try {
            showSignTip = true;
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any result reported here reloads the order whenever an order number is known.
     */
    @Override
    public void showResult(BaseData t) {
        if (!TextUtils.isEmpty(orderNo)) {
            presenter.loadOrderByNumber(orderNo);
        }
    }

    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.head_container)
    public RelativeLayout headContainer;
    @BindView(R.id.staging_info)
    public RecyclerView mStagingInfo;
    @BindView(R.id.cover)
    public RoundedImageView mCover;
    @BindView(R.id.order_type)
    public TextView mOrderType;
    @BindView(R.id.order_tag)
    public TextView mOrderTag;
    @BindView(R.id.order_price)
    public TextView mOrderPrice;
    @BindView(R.id.order_title)
    public TextView mOrderTitle;
    @BindView(R.id.order_bag)
    public RelativeLayout mOrderTop;
    @BindView(R.id.image_order_status)
    public ImageView mImageOrderStatus;
    @BindView(R.id.order_status)
    public TextView mOrderStatus;
    @BindView(R.id.status_desc)
    public TextView mStatusDesc;
    @BindView(R.id.nestedScrollView)
    public NestedScrollView mNestedScroll;
    @BindView(R.id.ptr_classic_frame_layout)
    public PtrClassicFrameLayout mPtrClassicFrameLayout;
    @BindView(R.id.bottom_status)
    public RelativeLayout mBottomStatus;
    @BindView(R.id.add_wechat)
    public TextView mAddWechat;
    @BindView(R.id.rl_add)
    public FrameLayout rlPayAdd;
    @BindView(R.id.look_pay)
    public TextView mLookPay;
    @BindView(R.id.pay_now)
    public TextView mPayNow;
    @BindView(R.id.mPrice)
    public TextView mPrice;
    @BindView(R.id.rl_pay)
    public FrameLayout mStagPay;
    @BindView(R.id.mTips)
    public TextView mTips;
    @BindView(R.id.rlStaging)
    public RelativeLayout rlStaging;
    @BindView(R.id.rlCreateTime)
    public RelativeLayout rlOrderTime;
    @BindView(R.id.mOrderPayTime)
    public TextView mOrderPayTime;
    @BindView(R.id.mConnect)
    public TextView mConnect;
    @BindView(R.id.mOrderNum)
    public TextView mOrderNum;
    @BindView(R.id.mOrderNumCopy)
    public TextView mOrderNumCopy;
    @BindView(R.id.mOrderCreateTime)
    public TextView mOrderCreateTime;
    @BindView(R.id.mOrderBuyWay)
    public TextView mOrderBuyWay;
    @BindView(R.id.mOrderPayNum)
    public TextView mOrderPayNum;
    @BindView(R.id.mOrderPayNumCopy)
    public TextView mOrderPayNumCopy;
    @BindView(R.id.rlBottom)
    public LinearLayout rlBottom;
    /**
     * Null until an order with installments is loaded; each such load builds a new adapter from
     * the order's installment list.
     */
    public OrderStagingAdapter stagingAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes pending countdown messages so handleMessage stops running and reposting itself
        // for a destroyed page.
        if (handler != null && handler.hasMessages(22)) {
            handler.removeMessages(22);
        }
    }

    @Override
    public void onError(String message) {
        showToast(message);
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when an order number exists and the page was paused before, such as on
        // return from the app opened by openPayUrl; the loading text covers the payment check.
        if (!TextUtils.isEmpty(orderNo) && isPaused) {
            showLoadingDialogWithMessage("确认中");
            presenter.loadOrderByNumber(orderNo);
            isPaused = false;
        }
    }

    @Override
    public OrderInfoPresenter createPresenter() {
        return new OrderInfoPresenter(this);
    }

    /**
     * Opens an existing order; mode 19 lets showGenerateOrder open the returned pay URL and hides
     * the bottom status bar once the order is paid.
     */
    public static void startByOrderNo(Context context, String orderNo) {
        Intent intent = new Intent(context, OrderInfoActivity.class);
        Bundle args = new Bundle();
        args.putString(orderNoExtra, orderNo);
        args.putInt("OrderPostMode", 19);
        intent.putExtras(args);
        context.startActivity(intent);
    }

    /**
     * Same as startByOrderNo, plus installment selections that showOrderInfo applies to the first
     * installment adapter it builds.
     */
    public static void startWithStagList(Context context, String orderNo, ArrayList<Integer> integers) {
        Intent intent = new Intent(context, OrderInfoActivity.class);
        Bundle args = new Bundle();
        args.putString(orderNoExtra, orderNo);
        args.putInt("OrderPostMode", 19);
        args.putIntegerArrayList("stag", integers);
        intent.putExtras(args);
        context.startActivity(intent);
    }

    /**
     * Same as startByOrderNo, plus one installment id that showOrderInfo looks up by id and
     * selects.
     */
    public static void startWithStagId(Context context, String orderNo, int stagId) {
        Intent intent = new Intent(context, OrderInfoActivity.class);
        Bundle args = new Bundle();
        args.putString(orderNoExtra, orderNo);
        args.putInt("OrderPostMode", 19);
        args.putInt("stagId", stagId);
        intent.putExtras(args);
        context.startActivity(intent);
    }


    /**
     * Set by openPayUrl and cleared once showOrderInfo has shown the sign tip dialog.
     */
    public boolean showSignTip;

    /**
     * Message 22 drives the pending-payment countdown. While orderInfo is loaded and its endTime
     * is still ahead, the text is refreshed and the message is posted again 60 seconds later. Once
     * endTime has passed or no order is loaded, nothing is reposted, so the loop ends by itself.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 22) {
            if (orderInfo != null && orderInfo.getData() != null && System.currentTimeMillis()
                    < orderInfo.getData().getEndTime()) {
                if (mStatusDesc != null) {
                    long time = orderInfo.getData().getEndTime() - System.currentTimeMillis();
                    // The remaining time is formatted as a duration. The initial text set in
                    // updateOrderStatusView uses the same formatting, so keep the two in mind
                    // together when changing either.
                    mStatusDesc.setText(String.format(
                            getResources().getString(R.string.my_order_wait_pay_time),
                            formatRemainingTime(time)));
                }
                handler.sendEmptyMessageDelayed(22, 60000);
            }
        }
    }

    /**
     * Shows whole hours and the minutes within the hour, without wrapping hours at 24. For
     * example, 9,000,000 ms gives "02小时30分钟" and 90,000,000 ms gives "25小时00分钟". A negative time,
     * meaning endTime has passed, is clamped to "00小时00分钟".
     */
    private String formatRemainingTime(long time) {
        if (time < 0) {
            time = 0;
        }
        return String.format("%02d小时%02d分钟", time / 3600000L, time / 60000L % 60);
    }

    /**
     * Fills the course card from the product data. The refresh is ended first, even when the
     * response is empty.
     */
    @Override
    public void showProductInfo(ProductInfoBean bean) {
        mPtrClassicFrameLayout.refreshComplete();
        if (bean != null && bean.getData() != null) {
            //设置课程信息内容
            ImageLoader.getInstance().loadCenterCropRoundedImage(mCover, bean
                    .getData().getImg(), DensityUtil.dip2px(getActivity(), 5));
            mOrderType.setText(bean.getData().getProName());
            mOrderPrice.setText(String.format("￥%s", bean.getData().getPrice()));
            mOrderTag.setText(bean.getData().getCommodityDesc());
            mOrderTitle.setText(bean.getData().getCommodityName());
            //设置下标金额
            if (orderPostMode == 20) {
                // Only the product-id entry writes the product price here; with an order,
                // showOrderInfo sets mPrice from the order money or the installment total.
                mPrice.setText(String.format("￥%s", bean.getData().getPrice()));
            }
            //设置提示内容
            mTips.setText(bean.getData().getMustKnow());
        }
        // Without an order number the page shows the -1 state: no status header, the pay bar
        // visible, and no time or installment rows.
        if (TextUtils.isEmpty(orderNo)) {
            updateBottomButtons(-1);
            updateOrderStatusView(-1);
            rlOrderTime.setVisibility(View.GONE);
            rlStaging.setVisibility(View.GONE);
        }
    }

    /**
     * In mode 19 the returned pay URL is opened at once. If the page had no order number yet, it
     * adopts the new one and loads that order, so later pay, refresh and resume actions work by
     * order number.
     */
    @Override
    public void showGenerateOrder(GenerateOrderBean bean) {
        if (bean != null && bean.getData() != null) {
            if (!TextUtils.isEmpty(bean.getData().getPayUrl()) && orderPostMode == 19) {
                openPayUrl(bean.getData().getPayUrl());
            }
            if (TextUtils.isEmpty(orderNo) && bean.getData().getOrder() != null &&
                    !TextUtils.isEmpty(bean.getData().getOrder().getOrderNo())) {
                orderNo = bean.getData().getOrder().getOrderNo();
                presenter.loadOrderByNumber(bean.getData().getOrder().getOrderNo());
            }
        }
    }

    /**
     * Central update for a loaded order. It stores the order, then sets the header, buttons,
     * cancel button, time rows, product, installment list, countdown and sign tip, in that order.
     * The refresh always ends first; an empty response leaves the previous order and views in
     * place.
     */
    @Override
    public void showOrderInfo(OrderInfoBean bean) {
        mPtrClassicFrameLayout.refreshComplete();
        if (bean != null && bean.getData() != null) {
            // Must be assigned before updateOrderStatusView, which reads installments and endTime
            // from orderInfo.
            orderInfo = bean;
            //设置订单状态
            updateOrderStatusView(bean.getData().getStatus());
            //设置按钮内容
            updateBottomButtons(bean.getData().getStatus());
            //设置取消按钮
            switch (orderInfo.getData().getStatus()) {
                case -1:
                    tvRight.setVisibility(View.GONE);
                    break;
                case 0:
                    // A pending order can be cancelled only while none of its installments has
                    // status 1; once any installment is paid, the cancel button is hidden.
                    if (ArrayListUtil.isNotEmpty(orderInfo.getData().getPayInstallments())) {
                        boolean hit = false;
                        for (OrderNormalBean.DataBean.OrderBean.PayInstallmentsBean p : orderInfo
                                .getData().getPayInstallments()) {
                            if (p.getStatus() == 1) {
                                hit = true;
                                break;
                            }
                        }
                        if (hit) {
                            tvRight.setVisibility(View.GONE);
                        } else {
                            tvRight.setVisibility(View.VISIBLE);
                        }
                    } else {
                        tvRight.setVisibility(View.VISIBLE);
                    }
                    break;
                case 1:
                case 2:
                case 3:
                    tvRight.setVisibility(View.GONE);
                    break;
            }
            //设置订单时间信息
            switch (orderInfo.getData().getStatus()) {
                case -1:
                    rlOrderTime.setVisibility(View.GONE);
                    mConnect.setVisibility(View.GONE);
                    break;
                // Pending and closed orders show only the creation time and order number; the
                // payment rows are hidden.
                case 0:
                case 2:
                case 3:
                    rlOrderTime.setVisibility(View.VISIBLE);
                    mConnect.setVisibility(View.GONE);
                    mOrderCreateTime.setText(String.format("创建时间：%s",
                            TimeUtil.longToString(orderInfo.getData().getCreateTime(),
                                    "yyyy-MM-dd HH:mm:ss")));
                    mOrderNum.setText(String.format("订单编号：%s", orderNo));
                    mOrderPayTime.setVisibility(View.GONE);
                    mOrderBuyWay.setVisibility(View.GONE);
                    mOrderPayNum.setVisibility(View.GONE);
                    mOrderPayNumCopy.setVisibility(View.GONE);
                    break;
                // Paid orders also show the payment time (taken from updateTime), the payment
                // number, the channel and mConnect.
                case 1:
                    rlOrderTime.setVisibility(View.VISIBLE);
                    mConnect.setVisibility(View.VISIBLE);
                    mOrderCreateTime.setText(String.format("创建时间：%s",
                            TimeUtil.longToString(orderInfo.getData().getCreateTime(),
                                    "yyyy-MM-dd HH:mm:ss")));
                    mOrderPayTime.setText(String.format("支付时间：%s",
                            TimeUtil.longToString(orderInfo.getData().getUpdateTime(),
                                    "yyyy-MM-dd HH:mm:ss")));
                    mOrderNum.setText(String.format("订单编号：%s", orderNo));
                    mOrderPayNum.setText(String.format("支付单号：%s", orderInfo.getData()
                            .getPayOrderNo()));
                    // The test is "1".contains(type), so type "1" displays 支付宝 and a type such as
                    // "2" displays 微信支付.
                    String pay = "1".contains(orderInfo.getData().getType()) ? "支付宝" : "微信支付";
                    mOrderBuyWay.setText(String.format("支付渠道：%s", pay));
                    mOrderPayTime.setVisibility(View.VISIBLE);
                    mOrderBuyWay.setVisibility(View.VISIBLE);
                    mOrderPayNum.setVisibility(View.VISIBLE);
                    mOrderPayNumCopy.setVisibility(View.VISIBLE);
                    break;
            }
            //填充课程id
            if (productId == 0) {
                // An order opened by number arrives without a product id, so the id is taken from
                // the order's commodity id. The product is then loaded only once, because
                // productId is no longer 0 on later reloads.
                productId = bean.getData().getCommodityId();
                presenter.loadProductInfo(productId, ProjectTypeUtil.getProjectType());
            }
            //填充分期信息
            if (ArrayListUtil.isNotEmpty(bean.getData().getPayInstallments())) {
                rlStaging.setVisibility(View.VISIBLE);
                // The title differs for a pending order (status 0) and for any other status.
                tvTitle.setText(bean.getData().getStatus() == 0 ? getResources().getString
                        (R.string.my_order_next_pay) : (getResources().getString(R.string.my_order_info)));
                List<OrderNormalBean.DataBean.OrderBean.PayInstallmentsBean> list = bean
                        .getData().getPayInstallments();
                mStagingInfo.setVisibility(View.VISIBLE);
                mStagingInfo.setLayoutManager(new LinearLayoutManager(getActivity()));
                stagingAdapter = new OrderStagingAdapter(list);
                mStagingInfo.setAdapter(stagingAdapter);
                View headView = View.inflate(getActivity(), R.layout.head_staging_list,
                        null);
                TextView mTitle = (TextView) headView.findViewById(R.id.mHeadTitle);
                // Sums the prices of installments with status 1, skipping any price that fails to
                // parse. For example, order money "1200" with paid installments "400" and "400.5"
                // builds "完整版需￥1200 (已付款￥800.50)", and both amounts are coloured red.
                double paid = 0;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getStatus() == 1) {
                        try {
                            paid += Double.parseDouble(list.get(i).getPrice());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                String template = String.format("完整版需￥%s (已付款￥%.2f)", orderInfo.getData()
                        .getMoney(), paid);
                mTitle.setText(SpannableUtil.changeTextColor(Color.parseColor("#dd2925"),
                        new CustomSpannableString(template), String.format("￥%s", orderInfo.getData().getMoney())
                        , String.format("￥%.2f", paid)));
                stagingAdapter.addHeaderView(headView);
                // Selections from startWithStagList are applied once, and the list is cleared so
                // later reloads don't apply them again.
                if (ArrayListUtil.isNotEmpty(stagList)) {
                    stagingAdapter.setSelectedIds(stagList);
                    stagList.clear();
                }
                // rawId is the 0-based list position of the installment whose id equals stagId;
                // for example, ids [11, 12, 13] with stagId 12 toggle position 1. stagId is reset
                // only when a match is found, so the toggle is not repeated on later reloads.
                if (stagId > 0) {
                    int rawId = 0;
                    boolean hasRawId = false;
                    for (OrderNormalBean.DataBean.OrderBean.PayInstallmentsBean p : list) {
                        if (p.getId() == stagId) {
                            hasRawId = true;
                            break;
                        }
                        rawId += 1;
                    }
                    if (hasRawId) {
                        stagingAdapter.toggleSelection(rawId);
                        stagId = -1;
                    }
                }
                // Each tap toggles that position and recomputes the bottom total through
                // getTotalPrice.
                stagingAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    stagingAdapter.toggleSelection(position);
                    mPrice.setText(String.format("￥%.2f", getTotalPrice()));
                });
                // The initial total already includes any preselection applied above.
                mPrice.setText(String.format("￥%.2f", getTotalPrice()));
            } else {
                mStagingInfo.setVisibility(View.GONE);
                rlStaging.setVisibility(View.GONE);
                tvTitle.setText(bean.getData().getStatus() == 0 ?
                        getResources().getString(R.string.my_order_no_pay_1) :
                        getResources().getString(R.string.my_order_info));
                // Without installments, the bottom price is the order's money string as given.
                mPrice.setText(String.format("￥%s", bean.getData().getMoney()));
            }
            // For a pending order the countdown restarts. Pending message 22s are removed first so
            // two reposting chains never run at once. One is then sent immediately to set the
            // text.
            if (bean.getData().getStatus() == 0) {
                //开启倒计时
                if (handler != null) {
                    if (handler.hasMessages(22)) {
                        handler.removeMessages(22);
                    }
                    handler.sendEmptyMessage(22);
                }
                //首次跳转签约的提示
                if (showSignTip) {
                    // Shown only when openPayUrl has set showSignTip and the reloaded order is
                    // still pending; a tap anywhere on its root dismisses it.
                    Dialog dialog = new Dialog(getActivity(), R.style.BaseDialogStyle);
                    dialog.setContentView(View.inflate(getActivity(), R.layout.dialog_order_sign_tip,
                            null));
                    Window window = dialog.getWindow();
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.gravity = Gravity.CENTER;
                    lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                    lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(lp);
                    dialog.show();
                    RelativeLayout mAll = (RelativeLayout) dialog.findViewById(R.id.item_all);
                    mAll.setOnClickListener(v -> dialog.dismiss());
                    showSignTip = false;
                }
            }
        }

    }

    /**
     * Shows a dialog with the teacher QR code from the returned data; bean and its data are used
     * without null checks. mSave passes `click` to ShowDialogUtils.onConfirmClick. `click`
     * downloads the same QR image, passes the saved path to DownloadUtil.updatePhotoMedia and
     * reports the outcome by toast.
     */
    @Override
    public void showBackFlowInfo(BackFlowInfoBean bean) {
        BaseActivity activity = getActivity();
        String qrCode = bean.getData().getQrCode();
        ShowDialogUtils.OnViewClick click = () -> DownloadUtil.downloadPicture(bean.getData().getQrCode(), new DownloadListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int currentLength) {

            }

            @Override
            public void onFinish(String localPath) {
                // A finished download with an empty path reports nothing; a failed download
                // reports 保存失败.
                if (!TextUtils.isEmpty(localPath)) {
                    DownloadUtil.updatePhotoMedia(localPath, getActivity());
                    showToast("保存成功");
                }
            }

            @Override
            public void onFail(String errorInfo) {
                showToast("保存失败");
            }
        }, false);
        //保存老师微信二维码的弹窗
        Dialog dialog = new Dialog(activity, R.style.BaseDialogStyle);
        dialog.setContentView(View.inflate(activity, R.layout.dialog_save_teacher_wechat, null));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.show();
        TextView mSave = (TextView) dialog.findViewById(R.id.mSave);
        ImageView mClose = (ImageView) dialog.findViewById(R.id.mClose);
        ImageView mWechat = (ImageView) dialog.findViewById(R.id.mWechat);
        ImageLoader.getInstance().loadImage(mWechat, qrCode);
        // mClose closes the dialog through DialogCancelClickListener without saving.
        mClose.setOnClickListener(new DialogCancelClickListener(dialog));
        mSave.setOnClickListener(v -> ShowDialogUtils.onConfirmClick(click, dialog, v));
    }
}
