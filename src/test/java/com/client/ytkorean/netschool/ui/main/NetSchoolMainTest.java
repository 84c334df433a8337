package com.client.ytkorean.netschool.ui.main;

import static com.client.ytkorean.netschool.NetSchoolTestSupport.click;
import static com.ixtenex.client.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.NetSchoolHttpUrl;
import com.client.ytkorean.netschool.NetSchoolTestSupport;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.ui.Contracts.ContractsActivity;
import com.client.ytkorean.netschool.ui.order.MyOrderService;
import com.ixtenex.client.AppTestSupport;
import com.ixtenex.client.ui.practice.ShadowInstantScroller;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.BackendServer;

/** Job 22: the net school opens from the Me tab with its three tabs, its order and contract prompts. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowInstantScroller.class)
public class NetSchoolMainTest {
    private final NetSchoolTestSupport app = new NetSchoolTestSupport();

    @After
    public void tearDown() {
        app.destroyAll();
    }

    @Test
    public void theMeTabOpensTheNetSchoolOnMyCourses() {
        NetSchoolMainActivity school = app.openNetSchool("13900002201");
        assertEquals(0, school.mViewPager.getCurrentItem());
        NetSchoolTestSupport.click(school.rb_curriculum_center);
        waitUntil(() -> school.mViewPager.getCurrentItem() == 2 && school.courseCenterFragment.tabTitles != null);
        assertNull("a new user has no contract to sign", school.currencyDialog);
    }

    @Test
    public void anUnpaidOrderIsPointedOutAndABoughtCourseAsksForItsContract() {
        app.openNetSchool("13900002202");
        // the system course (commodity 1) is sold in instalments, with the contract of domain 1
        String orderNo = ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.HOST).create(MyOrderService.class)
                .generateOrder(1, 1).blockingFirst().getData().getOrder().getOrderNo();
        NetSchoolMainActivity unpaid = app.start(Robolectric.buildActivity(NetSchoolMainActivity.class));
        waitUntil(() -> unpaid.myCourseFragment.orderTips.getVisibility() == View.VISIBLE
                && unpaid.myCourseFragment.rlStagOrder.getVisibility() == View.VISIBLE);
        assertEquals("需付款：￥699.00", unpaid.myCourseFragment.mStagMoney.getText().toString());
        assertNull("nothing bought, nothing to sign", unpaid.currencyDialog);

        BackendServer.payOrder(orderNo);
        NetSchoolMainActivity bought = app.start(Robolectric.buildActivity(NetSchoolMainActivity.class));
        waitUntil(() -> bought.currencyDialog != null && bought.currencyDialog.isShowing());
        assertEquals("您购买的课程需要先签署合同，签署后即可开始学习",
                ((TextView) bought.currencyDialog.findViewById(R.id.tv_dialog_content)).getText().toString());
        TextView sign = bought.currencyDialog.findViewById(R.id.bt_dialog_one);
        assertEquals("去签署", sign.getText().toString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        AppTestSupport.nextStartedScreen();
        click(sign);
        Intent contract = AppTestSupport.nextStartedScreen();
        assertEquals(ContractsActivity.class.getName(), contract.getComponent().getClassName());
        assertEquals(1, contract.getIntExtra("sg", 0));
    }

    @Test
    public void theCourseCentresButtonsSwitchToTheirTabs() {
        NetSchoolMainActivity school = app.openNetSchool("13900002203");
        click(school.rb_curriculum_center);
        click(school.courseCenterFragment.bt1v1Subscribe);
        waitUntil(() -> school.mViewPager.getCurrentItem() == 1);
        assertTrue(school.rb_my_1v1.isChecked());

        click(school.rb_curriculum_center);
        click(school.courseCenterFragment.btGo);
        waitUntil(() -> school.mViewPager.getCurrentItem() == 0);
        assertTrue(school.rb_my_course.isChecked());
    }
}
