/*
 * Supplies a ViewPager with a fixed, caller-built list of BaiduFeedCategoryFragment objects and
 * gives each page a tab title. The page count and items come straight from the list, so its order
 * decides which fragment gets which title.
 */
package com.meta.xyx.youji;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.meta.xyx.MyApp;
import com.meta.xyx.R;

import java.util.List;

public class BaiduFeedCategoryPagerAdapter extends FragmentStatePagerAdapter {
    private List<BaiduFeedCategoryFragment> mFragments;
    private FragmentManager mFragmentManager;

    public BaiduFeedCategoryPagerAdapter(FragmentManager fm, List<BaiduFeedCategoryFragment> fragments) {
        super(fm);
        this.mFragmentManager = fm;
        this.mFragments = fragments;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }


    /**
     * Returns the existing fragment at that index instead of building a new one, so the list must
     * hold one entry per page.
     */
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    /**
     * Positions 0 to 7 map to the string resources feed_frag0 to feed_frag7, read through the
     * application context MyApp.mContext. Position 8 or higher gets a fixed literal title.
     */
    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return MyApp.mContext.getResources().getString(R.string.feed_frag0);
        }else if (position == 1) {
            return MyApp.mContext.getResources().getString(R.string.feed_frag1);
        }else if (position == 2) {
            return MyApp.mContext.getResources().getString(R.string.feed_frag2);
        }else if (position == 3) {
            return MyApp.mContext.getResources().getString(R.string.feed_frag3);
        }else if (position == 4) {
            return MyApp.mContext.getResources().getString(R.string.feed_frag4);
        }else if (position == 5) {
            return MyApp.mContext.getResources().getString(R.string.feed_frag5);
        }else if (position == 6) {
            return MyApp.mContext.getResources().getString(R.string.feed_frag6);
        }else if (position == 7) {
            return MyApp.mContext.getResources().getString(R.string.feed_frag7);
        }else {
            return "233资讯";
        }
    }
}
