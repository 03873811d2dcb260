/*
 * Binds an ad item fragment's views on top of the shared video-item binding. The superclass
 * constructor runs first and binds the common fields; this constructor then binds the download
 * label and gives seven views click listeners that all forward to the fragment's one onClick
 * method. Each listener is a DebouncingOnClickListener, so a click arriving while an earlier click
 * is still being debounced is dropped. Before forwarding, each doClick asks PatchProxy whether a
 * patch is registered for its method id and, if so, dispatches there instead. unbind works once:
 * it clears this class's bindings and then lets the superclass clear its own.
 */
package com.meta.xyx.youji.playvideo.popular.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;

public class AdItemFragment_ViewBinding extends BaseVideoBaseFragment_ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    private AdItemFragment target;
    /**
     * Each clickable view is kept here only so unbind can detach its listener and drop the
     * reference.
     */
    private View view2131297296;
    private View view2131297412;
    private View view2131299343;
    private View view2131297330;
    private View view2131299047;
    private View view2131297488;
    private View view2131299553;

    /**
     * Must run on the UI thread. findRequiredView throws if an id is absent from source, so the
     * layout must contain all eight ids used here plus those the superclass needs.
     */
    @UiThread
    public AdItemFragment_ViewBinding(final AdItemFragment target, View source) {
        // The superclass binds iv_avatar, iv_like, tv_like, tv_comment and tv_share as fields, so
        // the listeners below attach to views the fragment already holds.
        super(target, source);
        this.target = target;
        target.mTvAdDownload = Utils.findRequiredViewAsType(source, R.id.tv_ad_download, "field 'mTvAdDownload'", TextView.class);
        // This id is looked up only for its click, not stored in a fragment field by this class.
        View avatarView = Utils.findRequiredView(source, R.id.iv_avatar, "method 'onClick'");
        this.view2131297296 = avatarView;
        avatarView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                // Each listener has its own patch method id, 14793 through 14799, so a patch can
                // replace one view's click handling without touching the others.
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 14793, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 14793, new Class[]{View.class}, Void.TYPE);
                } else {
                    // All seven listeners call the same handler, and the view passed in is the
                    // only thing that tells the clicks apart.
                    target.onClick(v);
                }
            }
        });
        View likeIconView = Utils.findRequiredView(source, R.id.iv_like, "method 'onClick'");
        this.view2131297412 = likeIconView;
        likeIconView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 14794, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 14794, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onClick(v);
                }
            }
        });
        View likeTextView = Utils.findRequiredView(source, R.id.tv_like, "method 'onClick'");
        this.view2131299343 = likeTextView;
        likeTextView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 14795, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 14795, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onClick(v);
                }
            }
        });
        View commentIconView = Utils.findRequiredView(source, R.id.iv_comment, "method 'onClick'");
        this.view2131297330 = commentIconView;
        commentIconView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 14796, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 14796, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onClick(v);
                }
            }
        });
        View commentTextView = Utils.findRequiredView(source, R.id.tv_comment, "method 'onClick'");
        this.view2131299047 = commentTextView;
        commentTextView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 14797, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 14797, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onClick(v);
                }
            }
        });
        View shareIconView = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
        this.view2131297488 = shareIconView;
        shareIconView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 14798, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 14798, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onClick(v);
                }
            }
        });
        View shareTextView = Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'");
        this.view2131299553 = shareTextView;
        shareTextView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 14799, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 14799, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onClick(v);
                }
            }
        });
    }

    @Override
    public void unbind() {
        // A registered patch replaces the whole unbind, including the superclass call below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14792, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 14792, null, Void.TYPE);
            return;
        }
        AdItemFragment target = this.target;
        // target doubles as the bound flag: a second unbind finds it null and throws instead of
        // clearing again.
        if (target != null) {
            this.target = null;
            target.mTvAdDownload = null;
            // Each listener is removed before its reference is dropped, because the anonymous
            // listener captures target and would keep the fragment reachable from a view that
            // outlives it.
            this.view2131297296.setOnClickListener(null);
            this.view2131297296 = null;
            this.view2131297412.setOnClickListener(null);
            this.view2131297412 = null;
            this.view2131299343.setOnClickListener(null);
            this.view2131299343 = null;
            this.view2131297330.setOnClickListener(null);
            this.view2131297330 = null;
            this.view2131299047.setOnClickListener(null);
            this.view2131299047 = null;
            this.view2131297488.setOnClickListener(null);
            this.view2131297488 = null;
            this.view2131299553.setOnClickListener(null);
            this.view2131299553 = null;
            // The superclass is released last, after this class's fields, matching the order in
            // which the constructor bound them.
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
