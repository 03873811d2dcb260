package com.meta.xyx.newdetail;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The detail screens' pages (info, comments) under their tabs.
 */
public class DetailPagesAdapter extends FragmentPagerAdapter {
    private final List<Fragment> pages;

    public DetailPagesAdapter(FragmentManager manager, List<Fragment> pages) {
        super(manager);
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
