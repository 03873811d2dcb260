/*
 * Binds an ActivityExpansionReward's two tab labels, page indicator and ViewPager to its layout,
 * and attaches click handlers. The two tabs and the toolbar back icon get debouncing listeners
 * that all forward to the activity's onClick(View). Those three views are also kept here so unbind
 * can detach their listeners after nulling the activity's fields. A second unbind throws.
 */
package com.meta.xyx.expansion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;

public class ActivityExpansionReward_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ActivityExpansionReward target;
    /**
     * These three fields hold the clickable views. The back icon has no activity field, so this is
     * the only place its listener can be removed from.
     */
    private View view2131299601;
    private View view2131299603;
    private View view2131297354;

    @UiThread
    public ActivityExpansionReward_ViewBinding(ActivityExpansionReward target) {
        // The activity's decor view is the search root, so all four ids must exist somewhere in
        // its window's view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityExpansionReward_ViewBinding(final ActivityExpansionReward target, View source) {

        this.target = target;


        View view;
        // The tab is found untyped, cast to TextView for the field, and the uncast view is kept to
        // receive the listener. A missing id or a wrong type throws.
        view = Utils.findRequiredView(source, R.id.tv_tab_last_week, "field 'tv_tab_last_week' and method 'onClick'");
        target.tv_tab_last_week = Utils.castView(view, R.id.tv_tab_last_week, "field 'tv_tab_last_week'", TextView
                .class);
        view2131299601 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                // If a Robust patch covers this listener, the patch takes the click instead of
                // target.onClick.
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 3084, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 3084, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onClick(p0);
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tab_this_week, "field 'tv_tab_this_week' and method 'onClick'");
        target.tv_tab_this_week = Utils.castView(view, R.id.tv_tab_this_week, "field 'tv_tab_this_week'", TextView
                .class);
        view2131299603 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 3085, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 3085, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onClick(p0);
                }
            }
        });
        // The indicator is bound as a plain View with no type check. initView in the activity then
        // casts its layout params.
        target.view_tag_indicator = Utils.findRequiredView(source, R.id.view_tag_indicator, "field 'view_tag_indicator'");
        target.vp_expansion_reward = Utils.findRequiredViewAsType(source, R.id.vp_expansion_reward, "field 'vp_expansion_reward'", ViewPager
                .class);
        // Bound only for the click: the activity's onClick calls finish for this id.
        view = Utils.findRequiredView(source, R.id.iv_expansion_toolbar_back, "method 'onClick'");
        view2131297354 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 3086, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 3086, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onClick(p0);
                }
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // When a patch replaces unbind, neither the fields nor the listeners are cleared here.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3083, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 3083, null, Void.TYPE);
            return;
        }

        ActivityExpansionReward target = this.target;
        // target is nulled on the first call, so any later call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_tab_last_week = null;
        target.tv_tab_this_week = null;
        target.view_tag_indicator = null;
        target.vp_expansion_reward = null;
        // Removing each listener drops the captured activity reference held by the anonymous
        // class, then the stored view is released.
        view2131299601.setOnClickListener(null);
        view2131299601 = null;
        view2131299603.setOnClickListener(null);
        view2131299603 = null;
        view2131297354.setOnClickListener(null);
        view2131297354 = null;
    }
}
