/*
 * Supplies a ViewPager with pages from a caller-owned list of MvpBaseFragment objects, with an
 * optional title list matched to pages by position. Both lists are kept by reference, not copied,
 * so editing them and then calling notifyDataSetChanged changes the pages shown.
 */
package com.client.ytkorean.library_base.base.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MyPagerAdapter extends FragmentStatePagerAdapter {
    public ArrayList<MvpBaseFragment> fragments = null;
    public List<String> titles = new ArrayList<>();

    public MyPagerAdapter(FragmentManager fm, ArrayList<MvpBaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    // Forces every page to be recreated when the data set changes
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles need one entry per page: after the two-argument constructor the list is empty, so
        // any title lookup throws IndexOutOfBoundsException.
        return titles.get(position);
    }

    @Override
    public int getCount() {

        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public MyPagerAdapter(FragmentManager fm, ArrayList<MvpBaseFragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }
}
