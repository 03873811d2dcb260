/*
 * Binds the views of CoffersHomeActivity's layout to the activity's fields and wires six click
 * targets to the activity's single onViewClicked handler, using ButterKnife helpers. The
 * constructor looks up each view by id under a root view, stores it on the target, and for
 * clickable views keeps its own reference so unbind can later detach the listener. The binding
 * must be built once on the UI thread after the layout is inflated, and unbind may be called only
 * once, because a second call finds the target already cleared and throws.
 */
package com.meta.xyx.coffers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;

/**
 * Holds the activity and six clickable views between construction and unbind, so the listeners can
 * be removed later.
 */
public class CoffersHomeActivity_ViewBinding implements Unbinder {
    /**
     * Static hook checked at the start of each method here; when PatchProxy reports it supports
     * that method, the call goes to PatchProxy and the local body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cleared by unbind, and its null state is what makes a second unbind fail instead of silently
     * doing nothing.
     */
    private CoffersHomeActivity target;
    /**
     * The six View fields below keep the clicked views; five of them have no matching field on the
     * activity, so this binding is the only place their listeners can be reached for removal.
     */
    private View view2131297824;
    private View view2131299270;
    private View view2131299271;
    private View view2131299272;
    private View view2131297370;
    private View view2131299273;

    /**
     * Uses the window's decor view as the search root, so every id in the activity's whole layout
     * can be found.
     */
    @UiThread
    public CoffersHomeActivity_ViewBinding(CoffersHomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CoffersHomeActivity_ViewBinding(final CoffersHomeActivity target, View source) {
        this.target = target;
        // Each required lookup fails with an exception that names the quoted field if the id is
        // missing under source or the view is not the requested type.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", ViewGroup.class);
        // This id comes from the com.meta.getui R class rather than the app's own, so the title
        // view must come from that module's resources.
        target.tvTitle = Utils.findRequiredViewAsType(source, com.meta.getui.R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.rl_coffers_guide = Utils.findRequiredViewAsType(source, R.id.rl_coffers_guide, "field 'rl_coffers_guide'", RelativeLayout.class);
        target.ll_guide_1 = Utils.findRequiredViewAsType(source, R.id.ll_guide_1, "field 'll_guide_1'", LinearLayout.class);
        target.ll_guide_2 = Utils.findRequiredViewAsType(source, R.id.ll_guide_2, "field 'll_guide_2'", LinearLayout.class);
        target.ll_guide_3 = Utils.findRequiredViewAsType(source, R.id.ll_guide_3, "field 'll_guide_3'", LinearLayout.class);
        target.ll_guide_4 = Utils.findRequiredViewAsType(source, R.id.ll_guide_4, "field 'll_guide_4'", LinearLayout.class);
        target.ll_guide_5 = Utils.findRequiredViewAsType(source, R.id.ll_guide_5, "field 'll_guide_5'", LinearLayout.class);
        // ll_guide_6 is both a field and a click target, so it is looked up once, cast for the
        // field, and the same View is kept for listener removal.
        View view = Utils.findRequiredView(source, R.id.ll_guide_6, "field 'll_guide_6' and method 'onViewClicked'");
        target.ll_guide_6 = Utils.castView(view, R.id.ll_guide_6, "field 'll_guide_6'", LinearLayout.class);
        view2131297824 = view;
        // The debouncing listener collapses rapid repeat taps into one doClick call; the anonymous
        // class captures target, which is why unbind must remove it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 1112, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 1112, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // Every listener forwards the tapped view to the same method, so onViewClicked has
                // to tell the six views apart by their ids.
                target.onViewClicked(p0);
            }
        });
        target.iv_last_exchange = Utils.findRequiredViewAsType(source, R.id.iv_last_exchange, "field 'iv_last_exchange'", ImageView.class);
        target.tv_last_exchange = Utils.findRequiredViewAsType(source, R.id.tv_last_exchange, "field 'tv_last_exchange'", TextView.class);
        target.rl_guide_dividend = Utils.findRequiredViewAsType(source, R.id.rl_guide_dividend, "field 'rl_guide_dividend'", RelativeLayout.class);
        // tv_guide_1 is bound for clicks only; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.tv_guide_1, "method 'onViewClicked'");
        view2131299270 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 1113, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 1113, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_guide_2, "method 'onViewClicked'");
        view2131299271 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 1114, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 1114, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_guide_3, "method 'onViewClicked'");
        view2131299272 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 1115, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 1115, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onViewClicked(p0);
            }
        });
        // Although the other guide buttons are text views, this one is an ImageView id, yet it is
        // wired in exactly the same way.
        view = Utils.findRequiredView(source, R.id.iv_guide_4, "method 'onViewClicked'");
        view2131297370 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 1116, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 1116, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_guide_5, "method 'onViewClicked'");
        view2131299273 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 1117, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 1117, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Callers overriding this must call super so the bindings and listeners are still cleared.
     */
    @CallSuper
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1111, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 1111, null, Void.TYPE);
            return;
        }
        CoffersHomeActivity target = this.target;
        // A second call, or one after the target was cleared, ends here with an exception.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing the target first means any later unbind call hits the check above.
            this.target = null;
            target.titleBar = null;
            target.tvTitle = null;
            target.iv_back = null;
            target.recyclerView = null;
            target.rl_coffers_guide = null;
            target.ll_guide_1 = null;
            target.ll_guide_2 = null;
            target.ll_guide_3 = null;
            target.ll_guide_4 = null;
            target.ll_guide_5 = null;
            target.ll_guide_6 = null;
            target.iv_last_exchange = null;
            target.tv_last_exchange = null;
            target.rl_guide_dividend = null;
            // Removing each listener drops the last reference from the views back to the activity
            // captured by the anonymous listeners, and then the view references are released too.
            this.view2131297824.setOnClickListener(null);
            this.view2131297824 = null;
            this.view2131299270.setOnClickListener(null);
            this.view2131299270 = null;
            this.view2131299271.setOnClickListener(null);
            this.view2131299271 = null;
            this.view2131299272.setOnClickListener(null);
            this.view2131299272 = null;
            this.view2131297370.setOnClickListener(null);
            this.view2131297370 = null;
            this.view2131299273.setOnClickListener(null);
            this.view2131299273 = null;
        }
    }
}
