/*
 * Finds the recycler_view and refresh views in a source view and stores them in a
 * GameLibraryFragment2's fields; unbind clears them again, and no click listeners are attached.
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

public class GameLibraryFragment2_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private GameLibraryFragment2 target;

    /**
     * Utils.findRequiredViewAsType throws if either id is missing or the view has the wrong type,
     * and its error quotes the field name given here.
     */
    @UiThread
    public GameLibraryFragment2_ViewBinding(GameLibraryFragment2 target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", PullRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GameLibraryFragment2 target = this.target;
        // A second unbind fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.refresh = null;
    }
}
