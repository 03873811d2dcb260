/*
 * Connects ScratcherGuideWithdrawActivity's button, image and text fields to views found under a
 * root view, and routes button clicks to onViewClicked through ButterKnife's
 * DebouncingOnClickListener. unbind reverses that: it nulls the fields and removes the listener,
 * and a second call throws.
 */
package com.meta.xyx.scratchers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;

public class ScratcherGuideWithdrawActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ScratcherGuideWithdrawActivity target;

    /**
     * Kept only so unbind can remove the click listener from the button.
     */
    private View view2131296506;

    @UiThread
    public ScratcherGuideWithdrawActivity_ViewBinding(ScratcherGuideWithdrawActivity target) {
        // With no root given, the window's decor view is searched, which covers the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScratcherGuideWithdrawActivity_ViewBinding(final ScratcherGuideWithdrawActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and its message names both the field and
        // the method that depend on it.
        view = Utils.findRequiredView(source, R.id.btn_guide_next, "field 'btnGuideNext' and method 'onViewClicked'");
        target.btnGuideNext = Utils.castView(view, R.id.btn_guide_next, "field 'btnGuideNext'", Button.class);
        view2131296506 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 8265, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 8265, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // The PatchProxy check runs first; if it does not take over, the click goes
                // straight to the activity handler.
                target.onViewClicked();
            }
        });
        target.guide_img = Utils.findRequiredViewAsType(source, R.id.guide_img, "field 'guide_img'", ImageView.class);
        target.guide_text = Utils.findRequiredViewAsType(source, R.id.guide_text, "field 'guide_text'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8264, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 8264, null, Void.TYPE);
            return;
        }
        ScratcherGuideWithdrawActivity target = this.target;
        // target is cleared before the fields, so calling unbind a second time hits this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnGuideNext = null;
        target.guide_img = null;
        target.guide_text = null;

        // Removing the listener drops the last reference from the view back to the activity.
        view2131296506.setOnClickListener(null);
        view2131296506 = null;
    }
}
