/*
 * Binds SplitActivity's views and click handlers, and releases them again on unbind. The
 * constructor looks up each view by id under a root view, stores it in a field of the activity,
 * and gives the clickable views a debounced listener. Every listener forwards the clicked view to
 * the same target.onClick, so that method must tell the buttons apart by the view it receives. The
 * nine view2131… fields keep the clickable views so unbind() can later detach their listeners.
 * unbind() may run only once per instance, and it nulls both the activity's fields and this
 * object's own references.
 */
package com.meta.xyx.split;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;
import com.meta.xyx.view.webview.MetaWebView;

/**
 * Implements Unbinder so the activity can release all bindings with one unbind() call, normally
 * when it is destroyed.
 */
public class SplitActivity_ViewBinding implements Unbinder {
    /**
     * Before a method body runs, PatchProxy.isSupport is given this field and a per-method number;
     * when it returns true, the call goes through PatchProxy instead and the original body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays non-null from construction until unbind(); unbind() relies on null here to reject a
     * second call.
     */
    private SplitActivity target;
    /**
     * Holds the toolbar menu view that gets a click listener, so unbind() can clear that listener
     * and drop the reference; the fields below do the same for the other clickable views.
     */
    private View view2131299298;
    private View view2131296528;
    private View view2131297395;
    private View view2131298310;
    private View view2131298315;
    private View view2131298311;
    private View view2131298313;
    private View view2131298314;
    private View view2131298312;

    @UiThread
    public SplitActivity_ViewBinding(SplitActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set, or the required lookups below will fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplitActivity_ViewBinding(final SplitActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, if no view with this id exists
        // under source or if it is not a TextView, so binding fails at once rather than leaving a
        // null field.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_include_toolbar_title, "field 'tv_title'", TextView.class);
        // A single lookup serves both the tv_menu field and its click listener, so the same View
        // object is cast into the field and kept in view2131299298.
        View view = Utils.findRequiredView(source, R.id.tv_include_toolbar_menu, "field 'tv_menu' and method 'onClick'");
        target.tv_menu = Utils.castView(view, R.id.tv_include_toolbar_menu, "field 'tv_menu'", TextView.class);
        view2131299298 = view;
        // The debouncing listener drops a repeated click that arrives in quick succession and
        // calls doClick only for the first one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                // When the patch check succeeds, the click is handled only by PatchProxy and never
                // reaches target.onClick.
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 9242, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 9242, new Class[]{View.class}, Void.TYPE);
                    return;
                }

                // Passes the clicked view on unchanged; SplitActivity.onClick has to branch on
                // p0's id to react to this menu item.
                target.onClick(p0);
            }
        });
        // The invite button is bound like tv_menu: one lookup supplies both the field and the view
        // that receives the click listener.
        view = Utils.findRequiredView(source, R.id.btn_split_inviting_people, "field 'btn_split_inviting_people' and method 'onClick'");
        target.btn_split_inviting_people = Utils.castView(view, R.id.btn_split_inviting_people, "field 'btn_split_inviting_people'", Button.class);
        view2131296528 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 9243, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 9243, new Class[]{View.class}, Void.TYPE);
                    return;
                }

                target.onClick(p0);
            }
        });
        // These views get no listener, so they only fill fields and have nothing to clean up in
        // unbind() except the field itself.
        target.tv_split_my_apprentice = Utils.findRequiredViewAsType(source, R.id.tv_split_my_apprentice, "field 'tv_split_my_apprentice'", TextView.class);
        target.swipe_split_content = Utils.findRequiredViewAsType(source, R.id.swipe_split_content, "field 'swipe_split_content'", SwipeRefreshLayout.class);
        target.web_view_split = Utils.findRequiredViewAsType(source, R.id.web_view_split, "field 'web_view_split'", MetaWebView.class);
        target.split_progressbar = Utils.findRequiredViewAsType(source, R.id.split_progressbar, "field 'split_progressbar'", FrameLayout.class);
        target.lin_share_bottom = Utils.findRequiredViewAsType(source, R.id.lin_share_bottom, "field 'lin_share_bottom'", LinearLayout.class);
        target.frame_split_content = Utils.findRequiredViewAsType(source, R.id.frame_split_content, "field 'frame_split_content'", FrameLayout.class);
        target.tv_split_apprentice_reward = Utils.findRequiredViewAsType(source, R.id.tv_split_apprentice_reward, "field 'tv_split_apprentice_reward'", TextView.class);
        // The back icon is bound only for its click, with no field in the activity, so the
        // view2131297395 reference is the only handle unbind() has to detach it.
        view = Utils.findRequiredView(source, R.id.iv_include_toolbar_back, "method 'onClick'");
        view2131297395 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 9244, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 9244, new Class[]{View.class}, Void.TYPE);
                    return;
                }

                target.onClick(p0);
            }
        });
        // The my-apprentice row and the five share rows that follow each send their click to the
        // same onClick as the toolbar views.
        view = Utils.findRequiredView(source, R.id.relative_split_my_apprentice, "method 'onClick'");
        view2131298310 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 9245, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 9245, new Class[]{View.class}, Void.TYPE);
                    return;
                }

                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_split_wechat, "method 'onClick'");
        view2131298315 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 9246, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 9246, new Class[]{View.class}, Void.TYPE);
                    return;
                }

                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_split_qq, "method 'onClick'");
        view2131298311 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 9247, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 9247, new Class[]{View.class}, Void.TYPE);
                    return;
                }

                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_split_qrcode, "method 'onClick'");
        view2131298313 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 9248, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 9248, new Class[]{View.class}, Void.TYPE);
                    return;
                }

                target.onClick(p0);
            }
        });
        // Binds the timeline share row; like the rows above, the view is saved so its listener can
        // be removed when unbinding.
        view = Utils.findRequiredView(source, R.id.relative_split_timeline, "method 'onClick'");
        view2131298314 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 9249, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 9249, new Class[]{View.class}, Void.TYPE);
                    return;
                }

                target.onClick(p0);
            }
        });
        // The last listener bound; unbind() clears the listeners in the same order they are set
        // here.
        view = Utils.findRequiredView(source, R.id.relative_split_qqzone, "method 'onClick'");
        view2131298312 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 9250, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 9250, new Class[]{View.class}, Void.TYPE);
                    return;
                }

                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A patched unbind replaces the whole body, including the check for a second call.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9241, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 9241, null, Void.TYPE);
            return;
        }

        // Copies the target and nulls the field before clearing anything, so a second unbind()
        // call reaches the IllegalStateException instead of clearing again.
        SplitActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the activity's view fields lets the views be garbage collected even if the
        // activity object is still referenced elsewhere.
        target.tv_title = null;
        target.tv_menu = null;
        target.btn_split_inviting_people = null;
        target.tv_split_my_apprentice = null;
        target.swipe_split_content = null;
        target.web_view_split = null;
        target.split_progressbar = null;
        target.lin_share_bottom = null;
        target.frame_split_content = null;
        target.tv_split_apprentice_reward = null;

        // Each listener holds a reference to the target, so it is detached before the view
        // reference is dropped; without this, a view that outlives the binding would keep the
        // activity alive.
        view2131299298.setOnClickListener(null);
        view2131299298 = null;
        view2131296528.setOnClickListener(null);
        view2131296528 = null;
        view2131297395.setOnClickListener(null);
        view2131297395 = null;
        view2131298310.setOnClickListener(null);
        view2131298310 = null;
        view2131298315.setOnClickListener(null);
        view2131298315 = null;
        view2131298311.setOnClickListener(null);
        view2131298311 = null;
        view2131298313.setOnClickListener(null);
        view2131298313 = null;
        view2131298314.setOnClickListener(null);
        view2131298314 = null;
        view2131298312.setOnClickListener(null);
        view2131298312 = null;
    }
}
