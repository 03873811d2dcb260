/*
 * Connects AppSecondaryClassificationActivity to its layout views by the ButterKnife convention.
 * ButterKnife.bind in the activity's onCreate returns an instance of this class as the Unbinder.
 * Its constructor looks up the four ids and writes them into the activity's package-visible
 * fields. unbind, called from onDestroy, nulls them again.
 */
package com.meta.xyx.classification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.meta.xyx.R;
import com.meta.xyx.widgets.LoadingStateView;
import com.meta.xyx.widgets.TitleBarLayout;

public class AppSecondaryClassificationActivity_ViewBinding implements Unbinder {
    private com.meta.xyx.classification.AppSecondaryClassificationActivity target;

    @UiThread
    public AppSecondaryClassificationActivity_ViewBinding(com.meta.xyx.classification.AppSecondaryClassificationActivity target) {
        // Uses the window's decor view as the search root, so setContentView must run before
        // binding, as it does in onCreate.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppSecondaryClassificationActivity_ViewBinding(com.meta.xyx.classification.AppSecondaryClassificationActivity target, View source) {
        this.target = target;

        // Throws if the id is absent or the view has another type; the quoted field name is used
        // in that error message.
        target.mTitleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBarLayout'", TitleBarLayout.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", XTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.mLoadingStateView = Utils.findRequiredViewAsType(source, R.id.loading_state_view, "field 'mLoadingStateView'", LoadingStateView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        com.meta.xyx.classification.AppSecondaryClassificationActivity target = this.target;
        // Clearing target first makes a second unbind fail loudly instead of silently nulling
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBarLayout = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mLoadingStateView = null;
    }
}
