/*
 * Builds one tab view per pager page inside a horizontal LinearLayout and keeps it in step with
 * the ViewPager through a page-change listener. onPageScrolled stores the page and swipe fraction
 * in currentTab and currentOffset, which onDraw reads to place the indicator. onPageSelected
 * restyles the titles and scrolls the strip so that the chosen tab is centred. Tabs exist only
 * after setViewPager, so the title and badge accessors need it first. Calling it again rebuilds
 * the tabs and moves the listener to the new pager.
 */
package com.client.ytkorean.library_base.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Tab strip bound to a ViewPager: one tab per page, titled by the given titles or else by the
 * adapter's page titles. The selected tab and the indicator under it follow the pager, and a tap
 * on a tab turns the pager to it. Each tab can show a small count badge.
 */
public class CustomSlidingTabLayout extends HorizontalScrollView {
    /**
     * The pink is shared by the selected title, the indicator and the badge background.
     */
    private static final int SELECTED_COLOR = Color.parseColor("#ff4e64");
    private static final int NORMAL_COLOR = Color.parseColor("#666666");

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixels per dp, used to turn the fixed dp sizes of padding, badge and indicator into pixels.
     */
    private final float density;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private int currentTab;
    /**
     * Fraction from 0 to 1 of the swipe from currentTab towards the next page; selectTab resets it
     * to 0.
     */
    private float currentOffset;

    public CustomSlidingTabLayout(Context context) {
        this(context, null);
    }

    public CustomSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        // Stretches the tab row to the strip's width, so the weighted tabs share any spare space.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // A ViewGroup skips onDraw by default; without this line the indicator would never be
        // drawn.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(SELECTED_COLOR);
    }

    public void setViewPager(ViewPager viewPager) {
        setViewPager(viewPager, null);
    }

    public void setViewPager(ViewPager viewPager, String[] titles) {
        // Detaches from the previous pager so that a rebound strip stops reacting to the old one.
        if (this.viewPager != null && pageChangeListener != null) {
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        this.viewPager = viewPager;
        PagerAdapter adapter = viewPager.getAdapter();
        // Explicit titles win and also set the tab count. For example, null titles over a 3-page
        // adapter give 3 tabs named by getPageTitle, and no titles with no adapter give none.
        int count = titles != null ? titles.length : adapter == null ? 0 : adapter.getCount();
        tabsContainer.removeAllViews();
        for (int i = 0; i < count; i++) {
            CharSequence title = titles != null ? titles[i] : adapter.getPageTitle(i);
            addTab(i, title == null ? "" : title);
        }
        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Only the stored state changes here; the indicator moves on the redraw, while the
                // title styles change only in onPageSelected.
                currentTab = position;
                currentOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        // Styles the page already shown at once, because onPageSelected does not fire for it.
        selectTab(viewPager.getCurrentItem());
    }

    private void addTab(final int position, CharSequence title) {
        // Each tab is a FrameLayout with the title at child 0 and the badge at child 1;
        // getTitleView and msgView rely on that order.
        FrameLayout tab = new FrameLayout(getContext());
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleView.setGravity(Gravity.CENTER);
        int padding = (int) (15 * density);
        titleView.setPadding(padding, 0, padding, 0);
        tab.addView(titleView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        TextView msgView = new TextView(getContext());
        msgView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        msgView.setTextColor(Color.WHITE);
        msgView.setGravity(Gravity.CENTER);
        msgView.setMinWidth((int) (16 * density));
        msgView.setPadding((int) (4 * density), 0, (int) (4 * density), 0);
        GradientDrawable badge = new GradientDrawable();
        badge.setColor(SELECTED_COLOR);
        badge.setCornerRadius(8 * density);
        msgView.setBackground(badge);
        msgView.setVisibility(View.GONE);
        tab.addView(msgView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int) (16 * density), Gravity.TOP | Gravity.END));
        // Each tab captures its own position, so a tap goes straight to that page, and the pager
        // then calls back into selectTab.
        tab.setOnClickListener(v -> {
            if (viewPager != null) {
                viewPager.setCurrentItem(position);
            }
        });
        // Wrap width with weight 1 splits the leftover width among the tabs when they all fit;
        // otherwise they keep their natural width and the strip scrolls.
        tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
    }

    private void selectTab(int position) {
        currentTab = position;
        currentOffset = 0;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView titleView = getTitleView(i);
            boolean selected = i == position;
            titleView.setSelected(selected);
            titleView.setTextColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
            titleView.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Lines the tab's centre up with the strip's centre. For example, a tab at left 400
            // and width 100 in a 300-wide strip gives scrollX 400 - (300 - 100) / 2 = 300;
            // HorizontalScrollView clamps targets past either end.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    public TextView getTitleView(int position) {
        // A position with no tab ends in a NullPointerException here, whereas showMsg and hideMsg
        // ignore it.
        return (TextView) ((FrameLayout) tabsContainer.getChildAt(position)).getChildAt(0);
    }

    public void showMsg(int position, int num) {
        TextView msgView = msgView(position);
        if (msgView != null) {
            // The number is shown as given, 0 included; only hideMsg removes the badge.
            msgView.setText(String.valueOf(num));
            msgView.setVisibility(View.VISIBLE);
        }
    }

    public void hideMsg(int position) {
        TextView msgView = msgView(position);
        if (msgView != null) {
            msgView.setVisibility(View.GONE);
        }
    }

    private TextView msgView(int position) {
        FrameLayout tab = (FrameLayout) tabsContainer.getChildAt(position);
        return tab == null ? null : (TextView) tab.getChildAt(1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no tabs, or a page index past the last tab, nothing is drawn.
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        // The indicator slides from the current tab's centre towards the next one while swiping.
        float center = (tab.getLeft() + tab.getRight()) / 2f;
        View next = tabsContainer.getChildAt(currentTab + 1);
        if (next != null && currentOffset > 0) {
            // Interpolates linearly between the two centres; for example, centres 50 and 150 at
            // offset 0.25 give 75.
            center += currentOffset * ((next.getLeft() + next.getRight()) / 2f - center);
        }
        float halfWidth = 10 * density;
        // Draws a bar 20dp wide and 3dp tall along the bottom edge, centred on the computed point.
        canvas.drawRect(center - halfWidth, getHeight() - 3 * density, center + halfWidth, getHeight(), indicatorPaint);
    }
}
