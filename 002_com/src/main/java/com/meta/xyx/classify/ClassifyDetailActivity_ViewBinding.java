/*
 * Connects ClassifyDetailActivity's title, tab-layout and pager fields and its back-button click
 * to the views in its layout, and undoes that on unbind. The constructor stores each required view
 * on the target and keeps the back view only here, attaching a debounced listener that passes the
 * clicked view to onViewClicked, whose switch then matches iv_back. unbind clears the three fields
 * and the listener, and a second call throws because target is already null.
 */
package com.meta.xyx.classify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;

public class ClassifyDetailActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ClassifyDetailActivity target;
    private View ivBackView;

    @UiThread
    public ClassifyDetailActivity_ViewBinding(ClassifyDetailActivity target) {
        // The decor view serves as the root, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClassifyDetailActivity_ViewBinding(final ClassifyDetailActivity target, View source) {
        this.target = target;
        // Each lookup throws IllegalStateException naming the field when the id is missing or the
        // view has another type.
        target.mTvDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'mTvDetailTitle'", TextView.class);
        target.mTlTablayout = Utils.findRequiredViewAsType(source, R.id.tl_tablayout, "field 'mTlTablayout'", XTabLayout.class);
        target.mVpViewpager = Utils.findRequiredViewAsType(source, R.id.vp_viewpager, "field 'mVpViewpager'", ViewPager.class);
        // The back view has no field on the target; it is kept here only so unbind can detach its
        // listener.
        this.ivBackView = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        this.ivBackView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 996, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 996, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // Passing p0 through lets onViewClicked switch on the clicked view's id.
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 995, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 995, null, Void.TYPE);
            return;
        }
        ClassifyDetailActivity target = this.target;
        // Clearing target first marks this binding as used, so a repeated unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTvDetailTitle = null;
        target.mTlTablayout = null;
        target.mVpViewpager = null;
        this.ivBackView.setOnClickListener(null);
        this.ivBackView = null;
    }
}
