/*
 * Binds AskBackActivity's rl_root view to its rlRoot field and forwards taps on it to
 * onViewClicked; unbind undoes both. The one-argument constructor searches the activity's decor
 * view. After a single unbind, the activity no longer holds the view and the view no longer holds
 * a listener.
 */
package com.meta.xyx.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;

public class AskBackActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept so unbind can detach the click listener from the same view.
     */
    private View rlRootView;
    private AskBackActivity target;

    @UiThread
    public AskBackActivity_ViewBinding(AskBackActivity activity) {
        // The decor view is the root of the whole window, so rl_root is searched everywhere in it.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public AskBackActivity_ViewBinding(final AskBackActivity target, View source) {
        this.target = target;
        // Throws if the layout lacks rl_root; the message names both the field and the method that
        // need it.
        View view = Utils.findRequiredView(source, R.id.rl_root, "field 'rlRoot' and method 'onViewClicked'");
        target.rlRoot = (RelativeLayout) Utils.castView(view, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
        this.rlRootView = view;
        // The debouncing listener ignores repeat clicks until it re-enables, so a fast double tap
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View clickedView) {
                if (!PatchProxy.isSupport(new Object[]{clickedView}, this, changeQuickRedirect, false, 4845, new Class[]{View.class}, Void.TYPE)) {
                    target.onViewClicked();
                } else {
                    PatchProxy.accessDispatchVoid(new Object[]{clickedView}, this, changeQuickRedirect, false, 4845, new Class[]{View.class}, Void.TYPE);
                }
            }
        });
    }

    @CallSuper
    public void unbind() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4844, null, Void.TYPE)) {
            AskBackActivity target = this.target;
            if (target == null) {
                // A second unbind call fails here because the first call set target to null.
                throw new IllegalStateException("Bindings already cleared.");
            }
            this.target = null;
            target.rlRoot = null;
            // Removing the listener breaks the view's reference back to the activity through the
            // captured target.
            this.rlRootView.setOnClickListener(null);
            this.rlRootView = null;
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4844, null, Void.TYPE);
    }
}
