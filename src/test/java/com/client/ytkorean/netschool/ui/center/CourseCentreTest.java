/*
 * Checks the course centre tab and the all-courses screen against the backend. The centre's tab
 * titles come from the projects, and each tab's page is a CourseDetailFragment whose rows are
 * groups, each holding a nested list of courses. Tapping a course starts ClassesCourseActivity
 * with that course's id. AppTestSupport.nextStartedScreen is called once before each such click to
 * drain earlier starts, so the next call returns the screen the click started. The second test
 * opens a tag's courses from a recommended group on my courses.
 */
package com.client.ytkorean.netschool.ui.center;

import static com.client.ytkorean.netschool.NetSchoolTestSupport.click;
import static com.client.ytkorean.netschool.NetSchoolTestSupport.row;
import static com.client.ytkorean.netschool.NetSchoolTestSupport.settle;
import static com.client.ytkorean.netschool.NetSchoolTestSupport.text;
import static com.ixtenex.client.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.netschool.NetSchoolTestSupport;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.SupervisionCourseBean;
import com.client.ytkorean.netschool.ui.center.activity.AllCourseActivity;
import com.client.ytkorean.netschool.ui.center.fragment.AllCourseSubFragment;
import com.client.ytkorean.netschool.ui.center.fragment.CourseDetailFragment;
import com.client.ytkorean.netschool.ui.center.fragment.NewCourseCenterFragment;
import com.client.ytkorean.netschool.ui.main.NetSchoolMainActivity;
import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;
import com.client.ytkorean.netschool.ui.my.fragment.MyCourseFragment;
import com.ixtenex.client.AppTestSupport;
import com.ixtenex.client.ui.practice.ShadowInstantScroller;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The course centre tab (NewCourseCenterFragment; nothing opens CourseCenterFragment) with
 * a page of courses per project, and the all-courses screen of a tag.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowInstantScroller.class)
public class CourseCentreTest {
    /**
     * One per test; tearDown closes every screen it opened.
     */
    private final NetSchoolTestSupport app = new NetSchoolTestSupport();

    @After
    public void tearDown() {
        app.destroyAll();
    }

    @Test
    public void theCourseCentreListsEachProjectsCoursesAndOpensOne() {
        NetSchoolMainActivity school = app.openNetSchool("13900002211");
        click(school.rb_curriculum_center);
        NewCourseCenterFragment centre = school.courseCenterFragment;
        // The centre is ready once its tab titles exist and the header shows the user's name.
        waitUntil(() -> centre.tabTitles != null && "用户2211".equals(centre.tvName.getText().toString()));
        assertEquals("合同下载", centre.btAgreement.getText().toString());
        for (int i = 0; i < 3; i++) {
            assertEquals(new String[]{"流行演唱", "声乐基础", "兴趣唱法"}[i], centre.mTableLayout.getTitleView(i).getText().toString());
        }

        CourseDetailFragment pop = page(centre, 0);
        // The first project's page holds four groups.
        assertEquals(4, pop.adapter.getData().size());
        // Each group row holds its own RecyclerView of courses, under the same id as the page's
        // list.
        RecyclerView courses = pop.mRecycleView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mRecycleView);
        View course = row(courses, 0);
        assertEquals("流行演唱系统课", text(course, R.id.mOrderTitle));
        // Drains any screen started earlier, so the next call returns only the one this click
        // starts.
        AppTestSupport.nextStartedScreen();
        click(course.findViewById(R.id.item_all));
        Intent opened = AppTestSupport.nextStartedScreen();
        assertEquals(ClassesCourseActivity.class.getName(), opened.getComponent().getClassName());
        // The tapped course is 101.
        assertEquals(101, opened.getLongExtra(ClassesCourseActivity.EXTRA_COURSE_ID, 0));

        // a refresh answered without data tells the list at once that the old rows are gone
        pop.showCourseList(null);
        // The first row's holder is gone at once, before any layout pass.
        assertNull(pop.mRecycleView.findViewHolderForAdapterPosition(0));
        settle();

        // The click goes to the title view's parent, the tab itself.
        click((View) centre.mTableLayout.getTitleView(1).getParent());
        assertEquals(1, centre.mViewPager.getCurrentItem());
        // The second project's first group starts with its first course.
        assertEquals("零基础声乐入门课", ((SupervisionCourseBean) page(centre, 1).adapter.getData().get(0))
                .getCommodityCourses().get(0).getName());
    }

    /** The course page of the project tab, once its first load (100 ms after it shows) is in. */
    private static CourseDetailFragment page(NewCourseCenterFragment centre, int tab) {
        CourseDetailFragment page = (CourseDetailFragment) centre.fragments.get(tab);
        // The first settle lets the delayed first load start; the second lays out its rows once
        // the data is in.
        settle();
        waitUntil(() -> page.adapter != null && !page.adapter.getData().isEmpty());
        settle();
        return page;
    }

    @Test
    public void aRecommendedGroupsAllButtonOpensItsTagsCourses() {
        NetSchoolMainActivity school = app.openNetSchool("13900002212");
        MyCourseFragment myCourses = school.myCourseFragment;
        // Two recommended groups are loaded.
        waitUntil(() -> myCourses.recommendCourseAdapter.getData().size() == 2);
        settle();
        // the second group, 声乐基础 (id 2), opens the tag of id 2
        assertEquals(2, myCourses.recommendCourseAdapter.getItem(1).getId());
        click(myCourses.rv_course_recommendation.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.bt_all));
        AllCourseActivity all = app.startNext(AllCourseActivity.class);
        // The tag screen lists four tags.
        waitUntil(() -> all.titles.size() == 4);
        assertEquals("[流行, 零基础, 古风, 儿歌]", all.titles.toString());
        // It opens on page 1, the tab of the group's tag, not on the first tab.
        assertEquals(1, all.mVpBottom.getCurrentItem());

        AllCourseSubFragment tag = (AllCourseSubFragment) all.fragments.get(1);
        settle();
        // The tag page fills three separate lists; all three must be loaded before the test reads
        // one.
        waitUntil(() -> tag.openAdapter.getData().size() == 2 && tag.learnAdapter.getData().size() == 1
                && tag.interestAdapter.getData().size() == 1);
        // The first section is shown because its list is not empty.
        assertEquals(View.VISIBLE, tag.rl_course_all_1.getVisibility());
        settle();
        View card = row(tag.rv_course_all_1, 0);
        assertEquals("零基础声乐入门课", text(card, R.id.tv_title));
        assertEquals("12节课掌握发声基础", text(card, R.id.tv_sub_title));
        // Drains earlier starts before the course is tapped.
        AppTestSupport.nextStartedScreen();
        click(tag.rv_course_all_1.findViewHolderForAdapterPosition(0).itemView);
        Intent opened = AppTestSupport.nextStartedScreen();
        // The first course of the tag is 102.
        assertEquals(102, opened.getLongExtra(ClassesCourseActivity.EXTRA_COURSE_ID, 0));
    }
}
