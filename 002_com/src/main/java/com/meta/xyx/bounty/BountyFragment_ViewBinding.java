/*
 * Finds each @BindView field of BountyFragment in the inflated view, assigns it, and clears all of
 * them on unbind. ButterKnife's findRequiredViewAsType throws if an id is missing from the view or
 * has the wrong type, so the layout and the field types must agree.
 */
package com.meta.xyx.bounty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meta.xyx.R;

public class BountyFragment_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private BountyFragment target;

    @UiThread
    public BountyFragment_ViewBinding(BountyFragment target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
        target.tvNotData = Utils.findRequiredViewAsType(source, R.id.tv_not_data, "field 'tvNotData'", TextView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.llSettlement = Utils.findRequiredViewAsType(source, R.id.ll_settlementing, "field 'llSettlement'", LinearLayout.class);
        // Uses com.meta.getui.R for tv_title, matching the id in the fragment's @BindView
        // annotation.
        target.tvTitle = Utils.findRequiredViewAsType(source, com.meta.getui.R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BountyFragment target = this.target;
        // A second unbind throws, so each bind must be paired with exactly one unbind, as
        // onDestroyView does.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.refresh = null;
        target.tvNotData = null;
        target.llContent = null;
        target.llSettlement = null;
        target.tvTitle = null;
    }
}
