package com.client.ytkorean.netschool.ui.main;

import static com.ixtenex.client.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import com.client.ytkorean.netschool.NetSchoolTestSupport;
import com.ixtenex.client.ui.practice.ShadowInstantScroller;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 22: the net school opens from the Me tab with its three tabs. */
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
        waitUntil(() -> school.mViewPager.getCurrentItem() == 2);
    }
}
