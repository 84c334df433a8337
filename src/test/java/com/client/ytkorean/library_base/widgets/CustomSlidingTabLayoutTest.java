package com.client.ytkorean.library_base.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.PagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomSlidingTabLayoutTest {

    @Test
    public void tabsAreThePagerTitlesAndSelectionFollowsThePager() {
        Context context = RuntimeEnvironment.getApplication();
        CustomViewPager pager = new CustomViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "page " + position;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = new View(container.getContext());
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
        CustomSlidingTabLayout tabs = new CustomSlidingTabLayout(context);
        tabs.setViewPager(pager);

        assertEquals("page 2", tabs.getTitleView(2).getText().toString());
        assertTrue(tabs.getTitleView(0).isSelected());

        pager.setCurrentItem(2);
        assertTrue(tabs.getTitleView(2).isSelected());
        assertFalse(tabs.getTitleView(0).isSelected());

        // A tap on a tab turns the pager there.
        ((View) tabs.getTitleView(1).getParent()).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(tabs.getTitleView(1).isSelected());
    }
}
