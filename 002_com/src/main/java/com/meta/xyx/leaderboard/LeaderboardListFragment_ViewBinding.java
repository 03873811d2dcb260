/*
 * Binds LeaderboardListFragment's list and pull-to-refresh views from a given root view and clears
 * them in unbind. It attaches no listeners, so unbinding only nulls the two fields.
 */
package com.meta.xyx.leaderboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meta.xyx.R;

public class LeaderboardListFragment_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private LeaderboardListFragment target;

    @UiThread
    public LeaderboardListFragment_ViewBinding(LeaderboardListFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if rv is absent or is not a RecyclerView; the same holds
        // for refresh on the next line.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    }

    @CallSuper
    public void unbind() {
        LeaderboardListFragment target = this.target;
        // A second call throws, since the first call set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rv = null;
        target.refresh = null;
    }
}
