/*
 * Binds order rows with one of two layouts chosen by item type: 0 for plain orders, 1 for orders
 * with installments. convert casts each item to the bean of its type. It sets the status color and
 * text and the visibility of the payment views from the order status, then fills in the cover,
 * names, price, times, order numbers and payment channel. Installment rows also build a nested
 * list of installments under a header showing the paid total, and wire the pay buttons to open
 * OrderInfoActivity with the chosen installments. Child ids registered here are the ones the
 * fragment's click listener receives.
 */
package com.client.ytkorean.netschool.ui.order.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.client.ytkorean.library_base.utils.CustomSpannableString;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.order.OrderListBean;
import com.client.ytkorean.netschool.module.order.OrderNormalBean;
import com.client.ytkorean.netschool.module.order.OrderStagingListBean;
import com.client.ytkorean.netschool.ui.order.orderinfo.OrderInfoActivity;
import com.client.ytkorean.netschool.ui.order.orderinfo.OrderStagingAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderTypeListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {


    /**
     * The registered types must match getItemType of the beans: convert casts type 0 to
     * OrderListBean and type 1 to OrderStagingListBean, so a mismatch fails with
     * ClassCastException.
     */
    public OrderTypeListAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.item_order_normal);
        addItemType(1, R.layout.item_order_staging);

    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, MultiItemEntity item) {
        switch (item.getItemType()) {
            case 0:
                OrderListBean normalBean = (OrderListBean) item;
                int normalStatus = normalBean.getData().getOrder().getStatus();
                // Status 0 shows the pay button and hides the payment details, 1 shows the sign
                // and the payment details, and 2 and 3 hide both. Any other status matches no
                // case, so these views keep the text and visibility left by the item this holder
                // showed before.
                switch (normalStatus) {
                    case 0:
                        holder.setTextColor(R.id.mOrderStatus, Color.parseColor("#09bb07"));
                        holder.setText(R.id.mOrderStatus, mContext.getResources().getString(R.string.my_order_no_pay));
                        holder.getView(R.id.mSign).setVisibility(View.GONE);
                        holder.getView(R.id.mGoPay).setVisibility(View.VISIBLE);

                        holder.getView(R.id.mOrderPayNum).setVisibility(View.GONE);
                        holder.getView(R.id.mOrderBuyWay).setVisibility(View.GONE);
                        holder.getView(R.id.mOrderPayNumCopy).setVisibility(View.GONE);
                        holder.getView(R.id.mOrderPayTime).setVisibility(View.GONE);
                        break;
                    case 1:
                        holder.setTextColor(R.id.mOrderStatus, Color.parseColor("#666666"));
                        holder.setText(R.id.mOrderStatus, mContext.getResources().getString(R.string.my_order_payed_1));
                        holder.getView(R.id.mSign).setVisibility(View.VISIBLE);
                        holder.getView(R.id.mOrderPayNum).setVisibility(View.VISIBLE);
                        holder.getView(R.id.mOrderBuyWay).setVisibility(View.VISIBLE);
                        holder.getView(R.id.mOrderPayNumCopy).setVisibility(View.VISIBLE);
                        holder.getView(R.id.mGoPay).setVisibility(View.GONE);

                        holder.getView(R.id.mOrderPayTime).setVisibility(View.VISIBLE);

                        break;
                    case 2:
                    case 3:
                        holder.setTextColor(R.id.mOrderStatus, Color.parseColor("#ed373c"));
                        holder.setText(R.id.mOrderStatus, mContext.getResources().getString(R.string.my_order_close));
                        holder.getView(R.id.mSign).setVisibility(View.GONE);
                        holder.getView(R.id.mGoPay).setVisibility(View.GONE);

                        holder.getView(R.id.mOrderPayNum).setVisibility(View.GONE);
                        holder.getView(R.id.mOrderBuyWay).setVisibility(View.GONE);
                        holder.getView(R.id.mOrderPayNumCopy).setVisibility(View.GONE);
                        holder.getView(R.id.mOrderPayTime).setVisibility(View.GONE);

                        break;
                }
                // Cover corner radius is 5 dp converted to pixels for this context.
                ImageLoader.getInstance().loadRoundImage((ImageView) holder.getView(R.id.mCover), normalBean.getData().getImg(), DensityUtil.dip2px(mContext, 5));
                holder.setText(R.id.mOrderType, normalBean.getData().getProName());
                holder.setText(R.id.mOrderTitle, normalBean.getData().getCommodityName());
                holder.setText(R.id.mOrderTag, normalBean.getData().getCommodityDesc());
                // Price is inserted as returned, so "199" gives "￥199"; the create time is
                // formatted with the pattern shown.
                holder.setText(R.id.mOrderPrice, String.format("￥%s", normalBean.getData().getOrder().getPrice()));
                holder.setText(R.id.mOrderCreateTime, String.format("创建时间：%s", TimeUtil.longToString(normalBean.getData().getOrder().getCreateTime(), "yyyy-MM-dd HH:mm:ss")));
                holder.setText(R.id.mOrderNum, String.format("订单编号：%s", normalBean.getData().getOrder().getOrderNo()));
                holder.setText(R.id.mOrderPayNum, String.format("支付单号：%s", normalBean.getData().getOrder().getPayOrderNo()));

                // The channel label keeps its default unless the type test passes. The empty check
                // matters because "1".contains("") is true; for a non-empty type the contains test
                // holds only when type is exactly "1".
                String pay = "微信支付";
                if (normalBean.getData() != null && normalBean.getData().getOrder() != null && !TextUtils.isEmpty(normalBean.getData().getOrder().getType()) && "1".contains(normalBean.getData().getOrder().getType())) {
                    pay = "支付宝";
                }

                holder.setText(R.id.mOrderBuyWay, String.format("支付渠道：%s", pay));


                // Runs after the status switch, so a zero update time hides the pay-time row even
                // when status 1 made it visible.
                if (normalBean.getData().getOrder().getUpdateTime() != 0) {
                    holder.setText(R.id.mOrderPayTime, String.format("支付时间：%s", TimeUtil.longToString(normalBean.getData().getOrder().getUpdateTime(), "yyyy-MM-dd HH:mm:ss")));
                }else {
                    holder.getView(R.id.mOrderPayTime).setVisibility(View.GONE);
                }

                // Registers the three ids the fragment's child click listener handles for plain
                // rows.
                holder.addOnClickListener(R.id.item_all, R.id.mOrderNumCopy, R.id.mOrderPayNumCopy);
                break;
            case 1:

                OrderStagingListBean stagingBean = (OrderStagingListBean) item;
                int stagingStatus = stagingBean.getData().getOrder().getStatus();
                // Mirrors the status handling of type 0 branch for branch, so a change to one
                // needs the same change in the other.
                switch (stagingStatus) {
                    case 0:
                        holder.setTextColor(R.id.mOrderStatus, Color.parseColor("#09bb07"));
                        holder.setText(R.id.mOrderStatus, mContext.getResources().getString(R.string.my_order_no_pay));
                        holder.getView(R.id.mSign).setVisibility(View.GONE);
                        holder.getView(R.id.mGoPay).setVisibility(View.VISIBLE);

                        holder.getView(R.id.mOrderPayNum).setVisibility(View.GONE);
                        holder.getView(R.id.mOrderBuyWay).setVisibility(View.GONE);
                        holder.getView(R.id.mOrderPayNumCopy).setVisibility(View.GONE);
                        holder.getView(R.id.mOrderPayTime).setVisibility(View.GONE);
                        break;
                    case 1:
                        holder.setTextColor(R.id.mOrderStatus, Color.parseColor("#666666"));
                        holder.setText(R.id.mOrderStatus, mContext.getResources().getString(R.string.my_order_payed_1));
                        holder.getView(R.id.mSign).setVisibility(View.VISIBLE);
                        holder.getView(R.id.mOrderPayNum).setVisibility(View.VISIBLE);
                        holder.getView(R.id.mOrderBuyWay).setVisibility(View.VISIBLE);
                        holder.getView(R.id.mOrderPayNumCopy).setVisibility(View.VISIBLE);
                        holder.getView(R.id.mGoPay).setVisibility(View.GONE);

                        holder.getView(R.id.mOrderPayTime).setVisibility(View.VISIBLE);

                        break;
                    case 2:
                    case 3:
                        holder.setTextColor(R.id.mOrderStatus, Color.parseColor("#ed373c"));
                        holder.setText(R.id.mOrderStatus, mContext.getResources().getString(R.string.my_order_close));
                        holder.getView(R.id.mSign).setVisibility(View.GONE);
                        holder.getView(R.id.mGoPay).setVisibility(View.GONE);

                        holder.getView(R.id.mOrderPayNum).setVisibility(View.GONE);
                        holder.getView(R.id.mOrderBuyWay).setVisibility(View.GONE);
                        holder.getView(R.id.mOrderPayNumCopy).setVisibility(View.GONE);
                        holder.getView(R.id.mOrderPayTime).setVisibility(View.GONE);

                        break;
                }

                ImageLoader.getInstance().loadRoundImage((ImageView) holder.getView(R.id.mCover), stagingBean.getData().getImg(), DensityUtil.dip2px(mContext, 5));
                holder.setText(R.id.mOrderType, stagingBean.getData().getProName());
                holder.setText(R.id.mOrderTitle, stagingBean.getData().getCommodityName());
                holder.setText(R.id.mOrderTag, stagingBean.getData().getCommodityDesc());
                holder.setText(R.id.mOrderPrice, String.format("￥%s", stagingBean.getData().getOrder().getPrice()));
                holder.setText(R.id.mOrderCreateTime, String.format("创建时间：%s", TimeUtil.longToString(stagingBean.getData().getOrder().getCreateTime(), "yyyy-MM-dd HH:mm:ss")));
                holder.setText(R.id.mOrderNum, String.format("订单编号：%s", stagingBean.getData().getOrder().getOrderNo()));
                holder.setText(R.id.mOrderPayNum, String.format("支付单号：%s", stagingBean.getData().getOrder().getPayOrderNo()));

                String stagingPay = "微信支付";
                if (stagingBean.getData() != null && stagingBean.getData().getOrder() != null && !TextUtils.isEmpty(stagingBean.getData().getOrder().getType()) && "1".contains(stagingBean.getData().getOrder().getType())) {
                    stagingPay = "支付宝";
                }
                holder.setText(R.id.mOrderBuyWay, String.format("支付渠道：%s", stagingPay));

                // As in the plain row, this follows the status switch so that it can override the
                // visibility set there.
                if (stagingBean.getData().getOrder().getUpdateTime() != 0) {
                    holder.setText(R.id.mOrderPayTime, String.format("支付时间：%s", TimeUtil.longToString(stagingBean.getData().getOrder().getUpdateTime(), "yyyy-MM-dd HH:mm:ss")));
                }else {
                    holder.getView(R.id.mOrderPayTime).setVisibility(View.GONE);
                }

                // The installment list and the pay area are shown only when the order has at least
                // one installment.
                if (stagingBean.getData().getOrder().getPayInstallments() !=null &&  stagingBean.getData().getOrder().getPayInstallments().size() > 0) {
                    holder.getView(R.id.mStagingInfo).setVisibility(View.VISIBLE);
                    holder.getView(R.id.mStagPay).setVisibility(View.VISIBLE);

                    ((RecyclerView) holder.getView(R.id.mStagingInfo)).setLayoutManager(new LinearLayoutManager(mContext));
                    // A new layout manager, adapter and header are made on every bind, so a
                    // selection made in the previous adapter does not carry over to the next bind.
                    OrderStagingAdapter stagingAdapter = new OrderStagingAdapter(stagingBean.getData().getOrder().getPayInstallments());
                    stagingAdapter.setPayStatus(stagingBean.getData().getOrder().getStatus());
                    ((RecyclerView) holder.getView(R.id.mStagingInfo)).setAdapter(stagingAdapter);
                    OrderNormalBean.DataBean.OrderBean mOrder = stagingBean.getData().getOrder();
                    View header = View.inflate(mContext, R.layout.head_staging_list, null);
                    TextView mHeadTitle = header.findViewById(R.id.mHeadTitle);

                    // Sums the prices of installments whose status is 1; a price that fails to
                    // parse is logged and skipped. For example, "100" (status 1), "50.5" (status
                    // 1) and "80" (status 0) give 150.5.
                    double price = 0.0;
                    for (int i = 0; i < mOrder.getPayInstallments().size(); i++) {
                        if (mOrder.getPayInstallments().get(i).getStatus() == 1) {
                            try {
                                price = price + Double.parseDouble(mOrder.getPayInstallments().get(i).getPrice());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // With an order price of "230.5" and the sum above, the title reads 完整版需￥230.5
                    // (已付款￥150.50). The two amount strings passed next use the same formats, so
                    // they match the text inside the title.
                    String title = String.format("完整版需￥%s (已付款￥%.2f)", mOrder.getPrice(), price);
                    mHeadTitle.setText(SpannableUtil.changeTextColor(Color.parseColor("#dd2925"), new CustomSpannableString(title), String.format("￥%s", mOrder.getPrice()), String.format("￥%.2f", price)));
                    stagingAdapter.addHeaderView(header);
                    // Installments can be toggled only while the order status is 0; for any other
                    // status a tap changes nothing.
                    stagingAdapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter, view, position) -> {
                        if (stagingBean.getData().getOrder().getStatus() == 0){
                            stagingAdapter.toggleSelection(position);
                        }
                    });
                    // Opens the order detail screen with the order number and the selected
                    // installments, and does nothing when none is selected.
                    holder.getView(R.id.mGoPay).setOnClickListener(v -> {
                        if (ArrayListUtil.isNotEmpty(stagingAdapter.getSelectedIds())){
                            OrderInfoActivity.startWithStagList(mContext,stagingBean.getData().getOrder().getOrderNo(),(ArrayList)stagingAdapter.getSelectedIds());
                        }
                    });
                    // Pay-all passes the list returned by selectAll() together with the order
                    // number.
                    holder.getView(R.id.mPayAll).setOnClickListener(v -> {
                        OrderInfoActivity.startWithStagList(mContext,stagingBean.getData().getOrder().getOrderNo(),(ArrayList)stagingAdapter.selectAll());
                    });
                } else {
                    // Without installments, both the nested list and the pay area are hidden.
                    holder.getView(R.id.mStagingInfo).setVisibility(View.GONE);
                    holder.getView(R.id.mStagPay).setVisibility(View.GONE);
                }

                // Installment rows register only item_all and mOrderNumCopy, so the fragment
                // receives no mOrderPayNumCopy taps from them.
                holder.addOnClickListener(R.id.item_all, R.id.mOrderNumCopy);
                break;
        }
    }
}
