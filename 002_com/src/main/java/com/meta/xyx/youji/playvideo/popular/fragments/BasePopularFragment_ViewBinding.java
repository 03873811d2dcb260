package com.meta.xyx.youji.playvideo.popular.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meta.xyx.R;
import com.meta.xyx.widgets.VerticalViewPager;

/**
 * Binds the vertical video list's views, as its @BindView fields name them.
 */
public class BasePopularFragment_ViewBinding implements Unbinder {
    private BasePopularFragment target;

    @UiThread
    public BasePopularFragment_ViewBinding(BasePopularFragment target, View source) {
        this.target = target;
        target.mDragViewStub = Utils.findRequiredViewAsType(source, R.id.vs_guide, "field 'mDragViewStub'", ViewStub.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mVerticalViewpager = Utils.findRequiredViewAsType(source, R.id.vertical_viewpager, "field 'mVerticalViewpager'", VerticalViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BasePopularFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mDragViewStub = null;
        target.mSwipeRefreshLayout = null;
        target.mVerticalViewpager = null;
    }
}
