package com.meta.xyx.classify.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.meta.xyx.classify.ClassifyDetailFragment;

/**
 * The two pages of a category: its games by popularity, then by newest version.
 */
public class ClassifyDetailPagerAdapter extends FragmentPagerAdapter {
    private static final String[] TITLES = {"热门推荐", "最新更新"};
    private final String mTag;

    public ClassifyDetailPagerAdapter(FragmentManager fm, String tag, String from) {
        super(fm);
        mTag = tag;
    }

    @Override
    public Fragment getItem(int position) {
        return ClassifyDetailFragment.newInstance(mTag, position == 1);
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
