/*
 * Connects ClassifyActivity's annotated fields and its back-button click to the views in its
 * layout, and undoes that on unbind. The constructor looks up each view by id under the given
 * root, stores it on the target, and attaches a debounced listener to the back view that forwards
 * to onClickBack. unbind nulls the target's fields and detaches that listener. It may run only
 * once per instance, because a second call finds target already null and throws.
 */
package com.meta.xyx.classify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;

public class ClassifyActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ClassifyActivity target;
    private View ivBackView;

    @UiThread
    public ClassifyActivity_ViewBinding(ClassifyActivity target) {
        // With no explicit root, the window's decor view is searched, so this must run after
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClassifyActivity_ViewBinding(final ClassifyActivity target, View source) {
        this.target = target;
        // findRequiredView throws IllegalStateException when the id is absent; the description
        // string names the field and method in that error.
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClickBack'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        this.ivBackView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so
        // a quick double tap calls onClickBack once.
        this.ivBackView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 981, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 981, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onClickBack();
            }
        });
        target.mRcvClassify = Utils.findRequiredViewAsType(source, R.id.rcv_classify, "field 'mRcvClassify'", RecyclerView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, com.meta.getui.R.id.tv_title, "field 'mTvTitle'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 980, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 980, null, Void.TYPE);
            return;
        }
        ClassifyActivity target = this.target;
        // target doubles as the bound flag: clearing it first makes any later unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mIvBack = null;
        target.mRcvClassify = null;
        target.mTvTitle = null;
        // Detaching the listener drops the anonymous class's reference to the target activity.
        this.ivBackView.setOnClickListener(null);
        this.ivBackView = null;
    }
}
