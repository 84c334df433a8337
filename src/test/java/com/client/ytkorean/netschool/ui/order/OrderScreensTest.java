/*
 * Drives the real order screens against the in-process backend through NetSchoolTestSupport. buy()
 * logs a user into the school screen, switches buying on, opens a course page and taps its buy
 * button, then returns the order screen once its title has loaded. payPage() checks the browser
 * intent that the pay step starts. returnTo() pauses and resumes the screen and waits for a new
 * order object from the reload. The school field and the static Constants.User.buySwitch are
 * shared between these helpers and the tests, and tearDown clears both by destroying the screens
 * and switching buying off.
 */
package com.client.ytkorean.netschool.ui.order;

import static com.client.ytkorean.netschool.NetSchoolTestSupport.click;
import static com.client.ytkorean.netschool.NetSchoolTestSupport.row;
import static com.client.ytkorean.netschool.NetSchoolTestSupport.text;
import static com.ixtenex.client.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.netschool.NetSchoolTestSupport;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.order.OrderListBean;
import com.client.ytkorean.netschool.module.order.OrderNormalBean;
import com.client.ytkorean.netschool.module.order.OrderStagingListBean;
import com.client.ytkorean.netschool.ui.main.NetSchoolMainActivity;
import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;
import com.client.ytkorean.netschool.ui.my.fragment.MyCourseFragment;
import com.client.ytkorean.netschool.ui.order.fragment.OrderAllFragment;
import com.client.ytkorean.netschool.ui.order.orderinfo.OrderInfoActivity;
import com.ixtenex.client.AppTestSupport;
import com.ixtenex.client.ui.practice.ShadowInstantScroller;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

/**
 * Orders, made from a course's buy button, paid only by the payment service (the
 * backend's pay page answers unpaid; BackendServer.payOrder stands for its notice), cancelled with
 * a reason, and listed by status.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowInstantScroller.class)
public class OrderScreensTest {
    /**
     * Owns the screens the test opens; tearDown destroys all of them through it.
     */
    private final NetSchoolTestSupport app = new NetSchoolTestSupport();
    /**
     * Set by buy(). The instalment test later reaches the my-courses fragment through it.
     */
    private NetSchoolMainActivity school;

    @After
    public void tearDown() {
        app.destroyAll();
        // buySwitch is static and outlives the test, so it is turned off again to give the next
        // test the app's default.
        Constants.User.buySwitch = 0;
    }

    /** Runs the main looper past the screens' delayed first loads (the pull frame's auto refresh). */
    private static void settle() {
        // Advances the simulated clock by one second, so that posted tasks due within that time
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The next screen, kept with its controller so that the test can leave and return to it. */
    private <T extends Activity> ActivityController<T> open(Class<T> type) {
        // The controller is kept rather than only the activity, so that returnTo() can pause and
        // resume the same screen.
        ActivityController<T> screen = app.next(type);
        settle();
        return screen;
    }

    /**
     * The course's page offers its buy button when buying is switched on (Constants.User.buySwitch,
     * a setting that nothing in the app sets: here the test turns it on); the course centre opens
     * the page with ClassesCourseActivity.start.
     */
    private ActivityController<OrderInfoActivity> buy(String phone, long courseId) {
        school = app.openNetSchool(phone);
        Constants.User.buySwitch = 1;
        ClassesCourseActivity.start(school, courseId, 0);
        ClassesCourseActivity course = app.startNext(ClassesCourseActivity.class);
        // waitUntil keeps running the main looper, so the course request's answer is applied
        // before the button is checked.
        waitUntil(() -> course.btBuyNow.getVisibility() == View.VISIBLE);
        click(course.btBuyNow);
        ActivityController<OrderInfoActivity> screen = open(OrderInfoActivity.class);
        // A non-empty title marks that the order screen has received its details.
        waitUntil(() -> screen.get().mOrderTitle.getText().length() > 0);
        return screen;
    }

    /** The pay step opens the order's pay page outside the app. */
    private static void payPage(OrderInfoActivity order) {
        // peekNextStartedActivity waits without consuming the intent. getNextStartedActivity then
        // removes it, so a later payPage() call sees only a later start.
        waitUntil(() -> shadowOf(order).peekNextStartedActivity() != null);
        Intent pay = shadowOf(order).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pay.getAction());
        // Only the end of the URL is compared, which leaves the backend's address out of the
        // check. The order number travels as the orderNo query parameter.
        assertTrue(pay.getDataString().endsWith("files/page/pay.html?orderNo=" + order.orderNo));
    }

    private static void returnTo(ActivityController<OrderInfoActivity> screen) {
        // the reload's own answer, not only a closed loading dialog (another answer may close it)
        Object shown = screen.get().orderInfo;
        // Pausing and then resuming stands for the user coming back from the pay page, which makes
        // the screen reload the order.
        screen.pause().resume();
        settle();
        waitUntil(() -> screen.get().orderInfo != shown && !screen.get().loadingDialog.isShowing());
    }

    @Test
    public void aBoughtCourseIsAnUnpaidOrderUntilACancelClosesIt() {
        // Each test uses its own phone number, because the backend's data carries over between
        // tests. Course 102 is sold at a single price.
        ActivityController<OrderInfoActivity> screen = buy("13900002711", 102);
        OrderInfoActivity order = screen.get();
        assertEquals("零基础声乐入门课", order.mOrderTitle.getText().toString());
        assertEquals("￥299.00", order.mPrice.getText().toString());
        // Before the first pay tap there is no order yet, so the cancel action stays hidden.
        assertEquals(View.GONE, order.tvRight.getVisibility());

        // The first pay tap creates the order. Only then is orderInfo set and cancelling offered.
        click(order.mPayNow);
        waitUntil(() -> order.orderInfo != null);
        assertEquals("等待付款", order.mOrderStatus.getText().toString());
        assertEquals("请在23小时59分钟内完成付款，超时订单将自动关闭", order.mStatusDesc.getText().toString());
        assertEquals(View.VISIBLE, order.tvRight.getVisibility());
        // The second pay tap, now on an existing order, opens the pay page.
        click(order.mPayNow);
        payPage(order);
        returnTo(screen);
        // Nothing has recorded a payment, so the reloaded order is still awaiting payment.
        assertEquals("等待付款", order.mOrderStatus.getText().toString());

        click(order.mOrderNumCopy);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(order.orderNo, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已为您复制到粘贴板", ShadowToast.getTextOfLatestToast());

        // The cancel action first shows a dialog whose item_all leads on to the sheet of reasons,
        // which then becomes the latest dialog.
        click(order.tvRight);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.item_all));
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView reasons = sheet.findViewById(R.id.mReason);
        assertEquals(5, reasons.getAdapter().getItemCount());
        // Chooses the reason at position 1 before confirming with mCancel.
        click(reasons.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_all));
        click(sheet.findViewById(R.id.mCancel));
        waitUntil(() -> order.mOrderStatus.getText().toString().equals("订单已关闭"));
        assertEquals("订单已取消，如需购买请重新下单", order.mStatusDesc.getText().toString());
        assertEquals(View.GONE, order.tvRight.getVisibility());
        // A closed order shows neither the cancel action nor the bottom bar.
        assertEquals(View.GONE, order.mBottomStatus.getVisibility());
    }

    @Test
    public void chosenInstalmentsArePaidOnlyByThePaymentService() {
        // Course 101 is sold in instalments, so the pay tap shows the instalment list instead of
        // opening the pay page.
        OrderInfoActivity product = buy("13900002712", 101).get();
        click(product.mPayNow);
        waitUntil(() -> product.stagingAdapter != null);
        assertEquals("分期付款", product.tvTitle.getText().toString());
        assertEquals("等待分期付款", product.mOrderStatus.getText().toString());
        assertEquals(3, product.stagingAdapter.getData().size());
        // Choosing the row at position 1 sets the price to that selection's amount of 699.
        click(product.mStagingInfo.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_all));
        assertEquals("￥699.00", product.mPrice.getText().toString());
        // The screen is closed, and the order is then reached again from my courses.
        product.finish();

        // my courses shows the instalment due next, which opens the order with it chosen
        MyCourseFragment myCourses = school.myCourseFragment;
        // Reloads my courses, so the new instalment order appears there.
        myCourses.loadAllData();
        waitUntil(() -> myCourses.rlStagOrder.getVisibility() == View.VISIBLE);
        assertEquals("需付款：￥699.00", myCourses.mStagMoney.getText().toString());
        click(myCourses.rlStagOrder);
        ActivityController<OrderInfoActivity> screen = open(OrderInfoActivity.class);
        OrderInfoActivity order = screen.get();
        waitUntil(() -> order.stagingAdapter != null);
        assertEquals("￥699.00", order.mPrice.getText().toString());
        click(order.mPayNow);
        payPage(order);
        returnTo(screen);
        // Opening the pay page alone pays nothing, so the first instalment keeps status 0.
        assertEquals(0, order.orderInfo.getData().getPayInstallments().get(0).getStatus());
        assertEquals(View.VISIBLE, order.tvRight.getVisibility());

        // Records the payment on the backend, as the payment service's notice would. It answers
        // true here.
        assertTrue(BackendServer.payOrder(order.orderNo));
        returnTo(screen);
        // Only the first instalment is now paid (status 1) and the second is still 0, so the order
        // as a whole is still waiting.
        assertEquals(1, order.orderInfo.getData().getPayInstallments().get(0).getStatus());
        assertEquals(0, order.orderInfo.getData().getPayInstallments().get(1).getStatus());
        assertEquals("等待分期付款", order.mOrderStatus.getText().toString());
        // a paid instalment can no longer be cancelled
        assertEquals(View.GONE, order.tvRight.getVisibility());

        // having paid, the user finds the order among the unpaid ones of the order list
        myCourses.loadAllData();
        waitUntil(() -> myCourses.rlOrder.getVisibility() == View.VISIBLE);
        click(myCourses.rlOrder);
        MyOrderActivity orders = open(MyOrderActivity.class).get();
        // The tabs are indexed with 1 for unpaid (titled 待支付) and 2 for paid.
        OrderAllFragment unpaid = (OrderAllFragment) orders.fragments.get(1);
        waitUntil(() -> unpaid.orderAdapter.getData().size() == 1);
        assertEquals("待支付", orders.mTabView.getTitleView(1).getText().toString());
        // An instalment order's row holds an OrderStagingListBean.
        assertEquals(order.orderNo, ((OrderStagingListBean) unpaid.orderAdapter.getData().get(0)).getData().getOrder().getOrderNo());
        // With instalments still due, the order is not listed under paid.
        assertTrue(((OrderAllFragment) orders.fragments.get(2)).orderAdapter.getData().isEmpty());

        // "全部支付" names the paid instalment too: the rest are asked for
        click((View) orders.mTabView.getTitleView(1).getParent());
        // Pay-all on the unpaid order's row opens a new order screen for the remaining
        // instalments.
        click(row(unpaid.mRecycleView, 0).findViewById(R.id.mPayAll));
        ActivityController<OrderInfoActivity> restScreen = open(OrderInfoActivity.class);
        OrderInfoActivity rest = restScreen.get();
        // The amounts of the rest are shown once the instalment adapter has been created.
        waitUntil(() -> rest.stagingAdapter != null);
        click(rest.mPayNow);
        payPage(rest);

        // the open screen turns paid on return: the pay way and pay number show beside 复制
        assertTrue(BackendServer.payOrder(rest.orderNo));
        returnTo(restScreen);
        assertEquals("支付成功", rest.mOrderStatus.getText().toString());
        assertEquals(View.VISIBLE, rest.mOrderPayNumCopy.getVisibility());
        assertEquals(View.VISIBLE, rest.mOrderPayNum.getVisibility());
        assertEquals(View.VISIBLE, rest.mOrderBuyWay.getVisibility());
    }

    /** A buyer's two paid orders under 已支付; a row opens the order with the way it was paid. */
    @Test
    public void theOrderListShowsPaidOrdersByStatus() {
        // This test logs in directly on the backend and pays two of NetSchoolTestSupport's orders
        // before the app is opened, so the list shows them as paid from its first load.
        AppTestSupport.startBackend();
        AppTestSupport.login("13900002713");
        BackendServer.payOrder(NetSchoolTestSupport.order(2));
        BackendServer.payOrder(NetSchoolTestSupport.order(1));
        MyCourseFragment myCourses = app.openNetSchool("13900002713").myCourseFragment;
        waitUntil(() -> myCourses.rlOrder.getVisibility() == View.VISIBLE);
        click(myCourses.rlOrder);
        MyOrderActivity orders = open(MyOrderActivity.class).get();
        assertEquals("已支付", orders.mTabView.getTitleView(2).getText().toString());
        OrderAllFragment paid = (OrderAllFragment) orders.fragments.get(2);
        // The list is waited on until at least two rows are present, since the rows arrive with
        // the background load.
        waitUntil(() -> paid.orderAdapter.getData().size() >= 2);
        List<String> names = new ArrayList<>();
        for (Object row : paid.orderAdapter.getData()) {
            // A paid list can mix single-price and instalment rows. Both kinds wrap the same
            // OrderNormalBean.DataBean.
            OrderNormalBean.DataBean data = row instanceof OrderListBean ? ((OrderListBean) row).getData()
                    : ((OrderStagingListBean) row).getData();
            // Every row under this tab has order status 1.
            assertEquals(1, data.getOrder().getStatus());
            names.add(data.getCommodityName());
        }
        assertTrue(names.containsAll(Arrays.asList("流行演唱系统课", "零基础声乐入门课")));

        click((View) orders.mTabView.getTitleView(2).getParent());
        // Scrolling to the last row first gives it a view holder that row() can return.
        int last = paid.orderAdapter.getData().size() - 1;
        paid.mRecycleView.scrollToPosition(last);
        View row = row(paid.mRecycleView, last);
        assertEquals("零基础声乐入门课", text(row, R.id.mOrderTitle));
        click(row.findViewById(R.id.item_all));
        OrderInfoActivity order = open(OrderInfoActivity.class).get();
        waitUntil(() -> order.orderInfo != null);
        assertEquals("支付成功", order.mOrderStatus.getText().toString());
        assertEquals("支付渠道：微信支付", order.mOrderBuyWay.getText().toString());
        assertEquals(View.GONE, order.tvRight.getVisibility());
        // A paid order offers mLookPay and no cancel action.
        assertEquals(View.VISIBLE, order.mLookPay.getVisibility());
    }
}
