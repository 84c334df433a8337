/*
 * Opens the net school for new users and checks its tab switching: the pager starts on page 0, my
 * courses, the course centre is page 2 and the one-to-one tab page 1. The course centre's two
 * buttons move the pager and check the matching radio button. A new user gets no contract prompt,
 * so currencyDialog stays null.
 */
package com.client.ytkorean.netschool.ui.main;

import static com.client.ytkorean.netschool.NetSchoolTestSupport.click;
import static com.ixtenex.client.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.client.ytkorean.netschool.NetSchoolTestSupport;
import com.ixtenex.client.ui.practice.ShadowInstantScroller;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The net school opens from the Me tab with its three tabs. Its prompts: the unpaid order
 * (MyCoursesTest.aNewBuyerIsPromptedToPayAndToSignTheContractUntilSigned) and the contract to sign
 * (ContractsFlowTest, which starts from it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowInstantScroller.class)
public class NetSchoolMainTest {
    /**
     * One per test; tearDown closes every screen it opened.
     */
    private final NetSchoolTestSupport app = new NetSchoolTestSupport();

    @After
    public void tearDown() {
        app.destroyAll();
    }

    @Test
    public void theMeTabOpensTheNetSchoolOnMyCourses() {
        NetSchoolMainActivity school = app.openNetSchool("13900002201");
        // The net school opens on my courses, page 0.
        assertEquals(0, school.mViewPager.getCurrentItem());
        NetSchoolTestSupport.click(school.rb_curriculum_center);
        // The course centre is page 2; its tab titles come from a load, so the test waits for them
        // as well.
        waitUntil(() -> school.mViewPager.getCurrentItem() == 2 && school.courseCenterFragment.tabTitles != null);
        // currencyDialog is only created when there is a contract to sign.
        assertNull("a new user has no contract to sign", school.currencyDialog);
    }

    @Test
    public void theCourseCentresButtonsSwitchToTheirTabs() {
        NetSchoolMainActivity school = app.openNetSchool("13900002203");
        click(school.rb_curriculum_center);
        // bt1v1Subscribe switches to the one-to-one tab and checks its radio button too.
        click(school.courseCenterFragment.bt1v1Subscribe);
        waitUntil(() -> school.mViewPager.getCurrentItem() == 1);
        assertTrue(school.rb_my_1v1.isChecked());

        click(school.rb_curriculum_center);
        // btGo goes back to my courses on page 0.
        click(school.courseCenterFragment.btGo);
        waitUntil(() -> school.mViewPager.getCurrentItem() == 0);
        assertTrue(school.rb_my_course.isChecked());
    }
}
