/*
 * Wires an ActivityExpansionDetail's view fields and click handlers to the views in its layout,
 * and removes them again on unbind. The constructor looks up each required view under the root
 * view, casts it when the activity keeps a field for it, and gives five of them a debouncing
 * listener. Every listener forwards to the activity's single onClick(View), which tells the views
 * apart by id. The five clickable views are also kept in this object so unbind can detach their
 * listeners after clearing the activity's fields. unbind may run only once per binding.
 */
package com.meta.xyx.expansion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;

/**
 * Implements ButterKnife's Unbinder, so the activity can keep the returned object and call unbind
 * when it is torn down.
 */
public class ActivityExpansionDetail_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in the constructor and cleared by unbind; a null value marks the binding as already
     * released.
     */
    private ActivityExpansionDetail target;
    /**
     * These five fields hold the views that received click listeners. The activity keeps no field
     * for two of them, so unbind needs these references to remove the listeners.
     */
    private View view2131299298;
    private View view2131299154;
    private View view2131299185;
    private View view2131297395;
    private View view2131296990;

    @UiThread
    public ActivityExpansionDetail_ViewBinding(ActivityExpansionDetail target) {
        // Uses the window's decor view as the search root, so every id must resolve somewhere in
        // the activity's full view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityExpansionDetail_ViewBinding(final ActivityExpansionDetail target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not a TextView. The
        // quoted text only names the field in that error message.
        target.tv_include_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_include_toolbar_title, "field 'tv_include_toolbar_title'", TextView.class);
        // This view is both a field and a click target, so it is found untyped first, then cast,
        // and the uncast reference is kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_include_toolbar_menu, "field 'tv_include_toolbar_menu' and method 'onClick'");
        target.tv_include_toolbar_menu = Utils.castView(view, R.id.tv_include_toolbar_menu, "field 'tv_include_toolbar_menu'", TextView.class);
        view2131299298 = view;
        // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier one
        // is still pending, then calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View p0) {
                // If a Robust patch covers this listener, the patch handles the click and
                // target.onClick is skipped.
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 3072, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 3072, new Class[]{View.class}, Void.TYPE);
                } else
                    target.onClick(p0);
            }
        });
        // The plain field bindings that follow are only assigned here. None of them gets a
        // listener, and unbind nulls them.
        target.tv_expansion_detail_week_reward = Utils.findRequiredViewAsType(source, R.id.tv_expansion_detail_week_reward, "field 'tv_expansion_detail_week_reward'", TextView.class);
        target.tv_expansion_detail_today_reward = Utils.findRequiredViewAsType(source, R.id.tv_expansion_detail_today_reward, "field 'tv_expansion_detail_today_reward'", TextView.class);
        target.tv_expansion_detail_reward_money_name = Utils.findRequiredViewAsType(source, R.id.tv_expansion_detail_reward_money_name, "field 'tv_expansion_detail_reward_money_name'", TextView.class);
        target.tv_expansion_detail_reward_money = Utils.findRequiredViewAsType(source, R.id.tv_expansion_detail_reward_money, "field 'tv_expansion_detail_reward_money'", TextView.class);
        // The reward-ad view is the second click target. Like the toolbar menu, it is stored both
        // in the activity and in this binding.
        view = Utils.findRequiredView(source, R.id.tv_expansion_detail_reward_ad, "field 'tv_expansion_detail_reward_ad' and method 'onClick'");
        target.tv_expansion_detail_reward_ad = Utils.castView(view, R.id.tv_expansion_detail_reward_ad, "field 'tv_expansion_detail_reward_ad'", TextView.class);
        view2131299154 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 3073, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 3073, new Class[]{View.class}, Void.TYPE);
                } else
                    target.onClick(p0);
            }
        });
        target.tv_expansion_detail_this_week_reward = Utils.findRequiredViewAsType(source, R.id.tv_expansion_detail_this_week_reward, "field 'tv_expansion_detail_this_week_reward'", TextView.class);
        target.tv_expansion_detail_next_level_reward = Utils.findRequiredViewAsType(source, R.id.tv_expansion_detail_next_level_reward, "field 'tv_expansion_detail_next_level_reward'", TextView.class);
        target.tv_expansion_detail_next_level_reward_name = Utils.findRequiredViewAsType(source, R.id.tv_expansion_detail_next_level_reward_name, "field 'tv_expansion_detail_next_level_reward_name'", TextView.class);
        target.pb_expansion_detail_reward_progress = Utils.findRequiredViewAsType(source, R.id.pb_expansion_detail_reward_progress, "field 'pb_expansion_detail_reward_progress'", ProgressBar.class);
        target.iv_expansion_detail_receive_icon = Utils.findRequiredViewAsType(source, R.id.iv_expansion_detail_receive_icon, "field 'iv_expansion_detail_receive_icon'", ImageView.class);
        // The start view follows the same pattern: an activity field plus a stored reference for
        // removing its listener later.
        view = Utils.findRequiredView(source, R.id.tv_expansion_start, "field 'tv_expansion_start' and method 'onClick'");
        target.tv_expansion_start = Utils.castView(view, R.id.tv_expansion_start, "field 'tv_expansion_start'", TextView.class);
        view2131299185 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 3074, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 3074, new Class[]{View.class}, Void.TYPE);
                } else
                    target.onClick(p0);
            }
        });
        target.recycler_expansion_reward_level = Utils.findRequiredViewAsType(source, R.id.recycler_expansion_reward_level, "field 'recycler_expansion_reward_level'", RecyclerView.class);
        target.recycler_expansion_reward_rule = Utils.findRequiredViewAsType(source, R.id.recycler_expansion_reward_rule, "field 'recycler_expansion_reward_rule'", RecyclerView.class);
        // The toolbar back button is bound only for its click, with no activity field, so this
        // binding holds the only reference to it.
        view = Utils.findRequiredView(source, R.id.iv_include_toolbar_back, "method 'onClick'");
        view2131297395 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 3075, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 3075, new Class[]{View.class}, Void.TYPE);
                } else
                    target.onClick(p0);
            }
        });
        // The receive frame is another click-only view. Its clicks reach the same onClick as the
        // others, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.frame_expansion_detail_receive, "method 'onClick'");
        view2131296990 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 3076, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 3076, new Class[]{View.class}, Void.TYPE);
                } else
                    target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A loaded patch replaces the whole unbind body. In that case neither the fields nor the
        // listeners are cleared here.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3071, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 3071, null, Void.TYPE);
            return;
        }
        ActivityExpansionDetail target = this.target;
        // A second call throws, because target was already nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the clearing steps makes a repeated unbind fail fast at the check
        // above.
        this.target = null;

        // Clearing every bound field drops the activity's references to views of the layout it no
        // longer shows.
        target.tv_include_toolbar_title = null;
        target.tv_include_toolbar_menu = null;
        target.tv_expansion_detail_week_reward = null;
        target.tv_expansion_detail_today_reward = null;
        target.tv_expansion_detail_reward_money_name = null;
        target.tv_expansion_detail_reward_money = null;
        target.tv_expansion_detail_reward_ad = null;
        target.tv_expansion_detail_this_week_reward = null;
        target.tv_expansion_detail_next_level_reward = null;
        target.tv_expansion_detail_next_level_reward_name = null;
        target.pb_expansion_detail_reward_progress = null;
        target.iv_expansion_detail_receive_icon = null;
        target.tv_expansion_start = null;
        target.recycler_expansion_reward_level = null;
        target.recycler_expansion_reward_rule = null;
        // Detaching each listener removes the anonymous class's captured reference to the
        // activity. Nulling the field then releases the view from this binding.
        view2131299298.setOnClickListener(null);
        view2131299298 = null;
        view2131299154.setOnClickListener(null);
        view2131299154 = null;
        view2131299185.setOnClickListener(null);
        view2131299185 = null;
        view2131297395.setOnClickListener(null);
        view2131297395 = null;
        view2131296990.setOnClickListener(null);
        view2131296990 = null;
    }
}
