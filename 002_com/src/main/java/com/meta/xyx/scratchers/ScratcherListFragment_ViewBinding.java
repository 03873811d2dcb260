/*
 * Binds eight ScratcherListFragment fields to views found under a supplied root: a list, a
 * swipe-refresh layout, a red-dot image, a container, text views and a wave view. Three of those
 * views, the wave view, the new-scratcher frame and the operation text, get
 * DebouncingOnClickListeners that all forward the clicked view to the fragment's single
 * onClick(View). The three clickable views are also kept in fields so unbind can detach their
 * listeners. unbind nulls every bound field, clears those listeners, and throws if the bindings
 * were already cleared.
 */
package com.meta.xyx.scratchers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;
import com.meta.xyx.youji.teahome.view.WaveLoadingView;

public class ScratcherListFragment_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ScratcherListFragment target;

    /**
     * One field per clickable view; unbind uses each of them exactly once to remove its listener.
     */
    private View view2131299939;
    private View view2131296983;
    private View view2131299540;

    /**
     * There is only the two-argument form, so the caller must supply the root view to search.
     */
    @UiThread
    public ScratcherListFragment_ViewBinding(final ScratcherListFragment target, View source) {
        this.target = target;

        View view;
        // These five views get no listener; each lookup throws if the id is missing or the view
        // has a different type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
        target.swipeRefresh_luck_list = Utils.findRequiredViewAsType(source, R.id.swipeRefresh_luck_list, "field 'swipeRefresh_luck_list'", SwipeRefreshLayout.class);
        target.iv_lucky_red_dot = Utils.findRequiredViewAsType(source, R.id.iv_lucky_red_dot, "field 'iv_lucky_red_dot'", ImageView.class);
        target.lin_old_scratcher = Utils.findRequiredViewAsType(source, R.id.lin_old_scratcher, "field 'lin_old_scratcher'", LinearLayout.class);
        target.tv_old_scratcher_operation = Utils.findRequiredViewAsType(source, R.id.tv_old_scratcher_operation, "field 'tv_old_scratcher_operation'", TextView.class);
        // castView fails if the view under wave_float_gold is not a WaveLoadingView.
        view = Utils.findRequiredView(source, R.id.wave_float_gold, "field 'wave_float_gold' and method 'onClick'");
        target.wave_float_gold = Utils.castView(view, R.id.wave_float_gold, "field 'wave_float_gold'", WaveLoadingView.class);
        view2131299939 = view;
        // All three listeners call the same target.onClick, so the passed view v is the only thing
        // that tells the clicks apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 8316, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 8316, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fr_new_scratcher, "field 'fr_new_scratcher' and method 'onClick'");
        target.fr_new_scratcher = Utils.castView(view, R.id.fr_new_scratcher, "field 'fr_new_scratcher'", FrameLayout.class);
        view2131296983 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 8317, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 8317, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onClick(v);
            }
        });
        // The field name tvScratcherOperation differs in style from its id tv_scratcher_operation;
        // the binding links them explicitly.
        view = Utils.findRequiredView(source, R.id.tv_scratcher_operation, "field 'tvScratcherOperation' and method 'onClick'");
        target.tvScratcherOperation = Utils.castView(view, R.id.tv_scratcher_operation, "field 'tvScratcherOperation'", TextView.class);
        view2131299540 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 8318, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 8318, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8315, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 8315, null, Void.TYPE);
            return;
        }
        ScratcherListFragment target = this.target;
        // target is nulled next, so a repeated unbind throws here instead of touching the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All eight bound fields are cleared, including the three clickable ones.
        target.mRecyclerView = null;
        target.swipeRefresh_luck_list = null;
        target.iv_lucky_red_dot = null;
        target.lin_old_scratcher = null;
        target.tv_old_scratcher_operation = null;
        target.wave_float_gold = null;
        target.fr_new_scratcher = null;
        target.tvScratcherOperation = null;

        // Each listener removal matches one setOnClickListener call in the constructor.
        view2131299939.setOnClickListener(null);
        view2131299939 = null;
        view2131296983.setOnClickListener(null);
        view2131296983 = null;
        view2131299540.setOnClickListener(null);
        view2131299540 = null;
    }
}
