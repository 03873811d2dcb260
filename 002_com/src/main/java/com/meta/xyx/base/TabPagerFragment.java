/*
 * Base fragment that shows a tab strip tied to a ViewPager, whose pages come from the subclass
 * through getFragment and whose tab labels come from getTitles. onViewCreated builds the pager
 * adapter, whose constructor loads the titles into the shared title field, and then links the tab
 * layout to the pager. setTitle swaps that field and refreshes the adapter, while onDestroy drops
 * the adapter, so setTitle works only between onViewCreated and onDestroy.
 */
package com.meta.xyx.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;

public abstract class TabPagerFragment extends SimpleBaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.tl)
    protected XTabLayout tl;
    @BindView(R.id.vp)
    public ViewPager vp;

    public TabPageIndicatorAdapter adapter;

    /**
     * Tab labels shared with the inner adapter: the page count equals the array's length, and each
     * entry is one tab's text.
     */
    private String[] title;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_leaderboard;
    }


    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 593, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 593, null, Void.TYPE);
            return;
        }
        super.onDestroy();
        // The adapter is cleared here, so a later setTitle call would throw NullPointerException.
        adapter = null;
    }

    public abstract String[] getTitles();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 592, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 592, new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // The child fragment manager makes the pages belong to this fragment; the adapter
        // constructor also loads titles from getTitles.
        adapter = new TabPageIndicatorAdapter(getChildFragmentManager());
        vp.setAdapter(adapter);
        tl.setupWithViewPager(vp);
        // Keeps up to three pages on each side of the current one alive, instead of ViewPager's
        // default of one.
        vp.setOffscreenPageLimit(3);
    }

    protected class TabPageIndicatorAdapter extends FragmentStatePagerAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
            // Overwrites the fragment's title field, so any array given to setTitle before the
            // adapter was built is replaced by getTitles().
            title = getTitles();
        }

        @Override
        public int getCount() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 596, null, Integer.TYPE)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 596, null, Integer.TYPE)).intValue();
            }
            // title must be non-null here; the count follows the current array's length.
            return title.length;
        }

        @Override
        public Fragment getItem(int position) {
            if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 595, new Class[]{Integer.TYPE}, Fragment.class)) {
                return (Fragment) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 595, new Class[]{Integer.TYPE}, Fragment.class);
            }
            return getFragment(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as gone on notifyDataSetChanged, so
            // all pages are rebuilt through getItem and setTitle changes take effect.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 597, new Class[]{Integer.TYPE}, CharSequence.class)) {
                return (CharSequence) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 597, new Class[]{Integer.TYPE}, CharSequence.class);
            }
            // A null entry is shown as an empty tab label.
            if (title[position] == null) {
                return "";
            }
            return title[position];
        }
    }
    /**
     * The pager calls this for each position from 0 to the title length minus one, and again for
     * pages rebuilt after a refresh.
     */
    protected abstract Fragment getFragment(int position);

    public void setTitle(String[] title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, false, 594, new Class[]{String[].class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{title}, this, changeQuickRedirect, false, 594, new Class[]{String[].class}, Void.TYPE);
            return;
        }
        // Needs a non-null adapter, so call this only after onViewCreated and before onDestroy.
        // Example: passing 4 titles makes getCount return 4, and every page is rebuilt.
        this.title = title;
        adapter.notifyDataSetChanged();
    }
}
