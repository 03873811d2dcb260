/*
 * Connects ApplyDestroyActivity's annotated fields and click handler to the views in its layout;
 * ButterKnife.bind in the activity returns an instance of this class as the Unbinder. The
 * constructor looks up the title, warning and button views and stores them in the activity's
 * fields. It also puts debouncing click listeners on the action button and the toolbar back view,
 * and both forward to the activity's onClick. unbind reverses this by clearing the fields and
 * listeners, and it may run only once.
 */
package com.meta.xyx.viewimpl.accountdestroy.ui.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.shapemodule.widget.MetaShapeTextView;
import com.meta.xyx.R;

public class ApplyDestroyActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * unbind sets this to null, and a null value marks the bindings as already cleared.
     */
    private ApplyDestroyActivity target;

    /**
     * Clickable views kept only so that unbind can detach their listeners.
     */
    private View view2131298011;
    private View view2131297520;

    @UiThread
    public ApplyDestroyActivity_ViewBinding(ApplyDestroyActivity target) {
        // Uses the window's decor view as the search root, so ids anywhere in the activity's
        // content are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApplyDestroyActivity_ViewBinding(final ApplyDestroyActivity target, View source) {
        this.target = target;

        // findRequired* throws when the id is missing or the view has a different type, and the
        // message names the field.
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.tvApplyDestroyWarn = Utils.findRequiredViewAsType(source, R.id.tv_apply_destroy_warn, "field 'tvApplyDestroyWarn'", TextView.class);
        View view;
        // The button is both a bound field and a click source, so it is looked up once and then
        // cast.
        view = Utils.findRequiredView(source, R.id.mstv_apply_destroy_btn, "field 'mstvApplyDestroyBtn' and method 'onClick'");
        target.mstvApplyDestroyBtn = Utils.castView(view, R.id.mstv_apply_destroy_btn, "field 'mstvApplyDestroyBtn'", MetaShapeTextView.class);
        view2131298011 = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled. onClick then applies its own OneClickUtil check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 12537, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 12537, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_toolbar_goback, "method 'onClick'");
        view2131297520 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 12538, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 12538, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12536, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12536, null, Void.TYPE);
            return;
        }
        ApplyDestroyActivity target = this.target;
        // A second unbind fails fast here instead of dereferencing views that were already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvToolbarTitle = null;
        target.tvApplyDestroyWarn = null;
        target.mstvApplyDestroyBtn = null;

        // Detaching the listeners releases their references to the target activity.
        view2131298011.setOnClickListener(null);
        view2131298011 = null;
        view2131297520.setOnClickListener(null);
        view2131297520 = null;
    }
}
