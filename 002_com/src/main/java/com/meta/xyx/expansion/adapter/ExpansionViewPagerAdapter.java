package com.meta.xyx.expansion.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/** The expansion reward pages, one fragment each, in the order given. */
public class ExpansionViewPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragments;

    public ExpansionViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
