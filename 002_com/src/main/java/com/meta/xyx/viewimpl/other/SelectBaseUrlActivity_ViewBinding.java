/*
 * Wires SelectBaseUrlActivity's btn_web_time view to the activity's onViewClicked and undoes that
 * on unbind. The one-argument constructor binds against the window's decor view. The two-argument
 * one looks up the view, keeps it in btnWebTimeView and installs a debouncing click listener.
 * doClick and unbind first ask PatchProxy whether a redirect is installed and, if so, dispatch
 * there instead of running their own body.
 */
package com.meta.xyx.viewimpl.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;

public class SelectBaseUrlActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private SelectBaseUrlActivity target;

    @UiThread
    public SelectBaseUrlActivity_ViewBinding(SelectBaseUrlActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectBaseUrlActivity_ViewBinding(final SelectBaseUrlActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_web_time, "method 'onViewClicked'");
        btnWebTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                // When PatchProxy reports a redirect, the click goes there and onViewClicked is
                // not called.
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 12789, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 12789, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onViewClicked();
                }
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12788, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12788, null, Void.TYPE);
            return;
        }
        // A second unbind throws, since target is already null after the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        btnWebTimeView.setOnClickListener(null);
        btnWebTimeView = null;
    }

    private View btnWebTimeView;
}
