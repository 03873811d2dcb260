package com.meta.xyx.classification.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.meta.xyx.R;
import com.meta.xyx.widgets.LoadingStateView;

/**
 * Binds the views of AppClassificationDetailFragment (ButterKnife's form: each view is looked up once in the source view).
 */
public class AppClassificationDetailFragment_ViewBinding implements Unbinder {
    private AppClassificationDetailFragment target;

    @UiThread
    public AppClassificationDetailFragment_ViewBinding(final AppClassificationDetailFragment target, View source) {
        this.target = target;

        target.mLoadingStateView = Utils.findRequiredViewAsType(source, R.id.loading_state_view, "field 'mLoadingStateView'", LoadingStateView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppClassificationDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLoadingStateView = null;
        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
