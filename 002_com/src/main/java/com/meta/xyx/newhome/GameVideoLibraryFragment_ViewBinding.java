/*
 * Binds a GameVideoLibraryFragment's recycler list and pull-to-refresh layout to views found by id
 * in the given source view, and releases both on unbind.
 */
package com.meta.xyx.newhome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyz.widget.PullRefreshLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meta.xyx.R;

public class GameVideoLibraryFragment_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private GameVideoLibraryFragment target;

    /**
     * Both lookups are required: a missing id, or a view of another type, makes the constructor
     * throw an error that names the field.
     */
    @UiThread
    public GameVideoLibraryFragment_ViewBinding(final GameVideoLibraryFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", PullRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GameVideoLibraryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means a repeated unbind is rejected by the check above
        // instead of running again.
        this.target = null;

        target.mRecyclerView = null;
        target.refresh = null;
    }
}
