/*
 * Serves a caller-supplied list of fragments to a ViewPager, one page per element, with no page
 * titles.
 */
package com.symevex.yzcj.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 行情页的 ViewPager：一页一个传入的 fragment
 */
public class MyFragMentAdapter<T extends Fragment> extends FragmentPagerAdapter {
    private List<T> fragments;

    public MyFragMentAdapter(FragmentManager fm, List<T> fragments) {
        super(fm);
        // The list is stored by reference, so later changes the caller makes to it show up in
        // getCount and getItem.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
