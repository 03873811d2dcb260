/*
 * Binds the navigation activity's four views, which are the title bar, the recycler view, the
 * swipe refresh layout and the loading-state view, and clears them again. The one-argument
 * constructor looks them up in the window's decor view, so it must run after setContentView has
 * filled the window. unbind nulls all four fields and may be called only once.
 */
package com.meta.xyx.classification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meta.xyx.R;
import com.meta.xyx.widgets.LoadingStateView;
import com.meta.xyx.widgets.TitleBarLayout;

public class AppClassifyNavigationActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private AppClassifyNavigationActivity target;

    @UiThread
    public AppClassifyNavigationActivity_ViewBinding(AppClassifyNavigationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppClassifyNavigationActivity_ViewBinding(AppClassifyNavigationActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent from the searched view or is bound to another
        // view type, so a layout that lacks any of the four views fails at bind time.
        target.mTitleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBarLayout'", TitleBarLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mLoadingStateView = Utils.findRequiredViewAsType(source, R.id.loading_state_view, "field 'mLoadingStateView'", LoadingStateView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppClassifyNavigationActivity target = this.target;
        // A second unbind throws because target was already cleared by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.mTitleBarLayout = null;
            target.mRecyclerView = null;
            target.mSwipeRefreshLayout = null;
            target.mLoadingStateView = null;
        }
    }
}
