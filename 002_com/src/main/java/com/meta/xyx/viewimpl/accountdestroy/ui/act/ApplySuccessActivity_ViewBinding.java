/*
 * Connects ApplySuccessActivity's annotated fields and click handler to its layout;
 * ButterKnife.bind in the activity returns an instance of this class as the Unbinder. The
 * constructor assigns the title and progress overlay views. It also attaches debouncing listeners
 * to the toolbar back view and the cancel button, and both forward to the activity's onClick,
 * which picks the action by view id. unbind clears the fields and listeners, and it throws if it
 * is called a second time.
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
import com.meta.xyx.R;

public class ApplySuccessActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ApplySuccessActivity target;

    /**
     * Kept only so that unbind can remove their click listeners; neither one is a field of the
     * activity.
     */
    private View view2131297520;
    private View view2131298012;

    @UiThread
    public ApplySuccessActivity_ViewBinding(ApplySuccessActivity target) {
        // Searches from the decor view, so the lookup covers the whole window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApplySuccessActivity_ViewBinding(final ApplySuccessActivity target, View source) {
        this.target = target;

        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        // Looked up without a type cast because the activity declares this field as a plain View.
        target.flApplySuccessProgress = Utils.findRequiredView(source, R.id.fl_apply_success_progress, "field 'flApplySuccessProgress'");
        View view;
        view = Utils.findRequiredView(source, R.id.tv_toolbar_goback, "method 'onClick'");
        view2131297520 = view;
        // The debounce drops a click that arrives while another is still being handled. The
        // activity's OneClickUtil check adds a second guard.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 12553, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 12553, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mstv_apply_success_cancel, "method 'onClick'");
        view2131298012 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 12554, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 12554, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12552, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12552, null, Void.TYPE);
            return;
        }
        ApplySuccessActivity target = this.target;
        // Guards against a second unbind; the activity calls unbind once, in onDestroy.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvToolbarTitle = null;
        target.flApplySuccessProgress = null;

        // Removing the listeners drops their references to the activity.
        view2131297520.setOnClickListener(null);
        view2131297520 = null;
        view2131298012.setOnClickListener(null);
        view2131298012 = null;
    }
}
