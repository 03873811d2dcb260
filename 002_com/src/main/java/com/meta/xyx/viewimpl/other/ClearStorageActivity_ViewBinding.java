/*
 * Binds the views of ClearStorageActivity's layout to that activity's fields, and clears them
 * again. The constructor looks up each required view by id under a root view, casts it to the
 * field's type and stores it on the activity. unbind later sets the same fields back to null and
 * drops the activity reference, so it works only once per binding.
 */
package com.meta.xyx.viewimpl.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meta.getui.R;

public class ClearStorageActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The activity whose fields are filled. It is null after unbind, which is how a second unbind
     * is detected.
     */
    private ClearStorageActivity target;

    @UiThread
    public ClearStorageActivity_ViewBinding(ClearStorageActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content must already
        // be set; otherwise the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClearStorageActivity_ViewBinding(ClearStorageActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent under source or the view is not of the given
        // class, and the quoted string names the field in that error. tv_title's id comes from
        // com.meta.getui.R, the others from com.meta.xyx.R.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvRight = Utils.findRequiredViewAsType(source, com.meta.xyx.R.id.tv_right, "field 'mTvRight'", TextView.class);
        target.mTvRightShare = Utils.findRequiredViewAsType(source, com.meta.xyx.R.id.tv_right_share, "field 'mTvRightShare'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, com.meta.xyx.R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mAppbarlayout = Utils.findRequiredViewAsType(source, com.meta.xyx.R.id.appbarlayout, "field 'mAppbarlayout'", AppBarLayout.class);
        target.mRvList = Utils.findRequiredViewAsType(source, com.meta.xyx.R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, com.meta.xyx.R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
        target.mTvNotData = Utils.findRequiredViewAsType(source, com.meta.xyx.R.id.tv_not_data, "field 'mTvNotData'", TextView.class);
        target.tv_cache_size = Utils.findRequiredViewAsType(source, com.meta.xyx.R.id.tv_cache_size, "field 'tv_cache_size'", TextView.class);
        target.mRelativeLayout = Utils.findRequiredViewAsType(source, com.meta.xyx.R.id.rl_head, "field 'mRelativeLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClearStorageActivity target = this.target;
        // A second call fails here instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvRight = null;
        target.mTvRightShare = null;
        target.mToolbar = null;
        target.mAppbarlayout = null;
        target.mRvList = null;
        target.mRefresh = null;
        target.mTvNotData = null;
        target.tv_cache_size = null;
        target.mRelativeLayout = null;
    }
}
