/*
 * Feeds a fixed list of fragments to a ViewPager, with each page title taken from a parallel array
 * at the same index. The page count comes from the fragment list alone, so mTitles needs at least
 * as many entries, or getPageTitle throws ArrayIndexOutOfBoundsException.
 */
package com.meta.xyx.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class MyViewpagerAdapter extends FragmentStatePagerAdapter {
  public static ChangeQuickRedirect changeQuickRedirect;
  private String[] mTitles;
  private List<Fragment> mFragments;

  public MyViewpagerAdapter(FragmentManager fm, String[] mTitles,List<Fragment> mFragments) {
    super(fm);
    this.mTitles = mTitles;
    this.mFragments = mFragments;
  }

  @Override
  public Fragment getItem(int position) {
    if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 236, new Class[]{int.class}, Fragment.class)) {
      return (Fragment) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 236, new Class[]{int.class}, Fragment.class);
    }
    // Returns the same stored fragment object for a position each time; the position must be below
    // mFragments.size().
    return mFragments.get(position);
  }

  @Override
  public int getCount() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 237, null, Integer.TYPE)) {
      return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 237, null, Integer.TYPE)).intValue();
    }
    return mFragments.size();
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return mTitles[position];
  }
}
