/*
 * Binds the two views a GameLibraryRecFragment needs, its RecyclerView and its PullRefreshLayout,
 * into the fragment's fields and clears them again in unbind. No listeners are attached, so
 * releasing the binding means only nulling fields and dropping the target.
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

public class GameLibraryRecFragment_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private GameLibraryRecFragment target;

    /**
     * Either lookup throws IllegalStateException if its id is missing or the view is of another
     * class.
     */
    @UiThread
    public GameLibraryRecFragment_ViewBinding(GameLibraryRecFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils
                .findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.refresh = Utils
                .findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", PullRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GameLibraryRecFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings " + "already cleared.");
        } else {
            // Clearing target before the fields makes a second unbind throw instead of running
            // again.
            this.target = null;

            target.mRecyclerView = null;
            target.refresh = null;
        }
    }
}
