/*
 * Supplies pages to a ViewPager from a list of fragments given by the caller, where a fragment's
 * list position is its page index.
 */
package com.meta.xyx.viewimpl.other.msgbox;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class MsgBoxViewPagerAdapter extends FragmentPagerAdapter {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Stored as given, not copied, so later changes the caller makes to the list are seen by both
   * getItem and getCount.
   */
  private List<Fragment> mFragmentList;

  public MsgBoxViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
    super(fm);
    this.mFragmentList = fragments;
  }

  @Override
  public Fragment getItem(int position) {
    if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 12843, new Class[]{Integer.TYPE}, Fragment.class)) {
      return (Fragment) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 12843, new Class[]{Integer.TYPE}, Fragment.class);
    }
    // An index outside the list throws IndexOutOfBoundsException from List.get; the pager asks
    // only for positions below getCount.
    return mFragmentList.get(position);
  }

  @Override
  public int getCount() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12844, null, Integer.TYPE)) {
      return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12844, null, Integer.TYPE);
    }
    // With the list that InboxActivity builds, this is 2.
    return mFragmentList.size();
  }
}
