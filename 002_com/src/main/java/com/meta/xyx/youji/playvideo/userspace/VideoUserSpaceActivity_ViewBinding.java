/*
 * Wires a VideoUserSpaceActivity to its layout. The constructor looks up each required view by id
 * and stores it in the activity's fields. It also attaches a debouncing click listener to ten
 * views, and all ten forward to the activity's single onClick(View). The views that carry a
 * listener are also kept in this binding's own fields, so unbind can detach each listener later.
 * Binding needs the layout already in place, and unbind may run only once; a second call throws.
 * Every listener and unbind first offer the call to PatchProxy, and run their own body only when
 * no patch takes it.
 */
package com.meta.xyx.youji.playvideo.userspace;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.getui.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VideoUserSpaceActivity_ViewBinding implements Unbinder {
    /**
     * Hook consulted by PatchProxy.isSupport; while it stays null, the normal code path always
     * runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Activity whose fields are filled; unbind sets this to null, which is how a second unbind is
     * detected.
     */
    private VideoUserSpaceActivity target;

    /**
     * The ten views that carry click listeners, held here so unbind can remove each listener even
     * for views the activity keeps no field for.
     */
    private View viewCancelFollow;
    private View viewTitleFollow;
    private View viewLikeNums;
    private View viewFunsNums;
    private View viewFollowNums;
    private View viewTitleBack;
    private View viewFollowContainer;
    private View viewLikeTips;
    private View viewFunsTips;
    private View viewFollowTips;

    @UiThread
    public VideoUserSpaceActivity_ViewBinding(VideoUserSpaceActivity target) {
        // Binds against the window's decor view, so every id lookup searches the whole window; the
        // activity's content view must already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoUserSpaceActivity_ViewBinding(final VideoUserSpaceActivity target, View source) {
        // Stored first so unbind can tell whether the binding is still live.
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is of another type; the
        // quoted text names the field in that error message.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIvAvatar = Utils.findRequiredViewAsType(source, com.meta.xyx.R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
        target.mTvNickname = Utils.findRequiredViewAsType(source, com.meta.xyx.R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
        // For views that need both a field and a click handler, the view is fetched once as a
        // plain View, cast into the activity field, then kept in the binding field for the
        // listener.
        View view = Utils.findRequiredView(source, com.meta.xyx.R.id.tv_cancel_follow, "field 'mTvCancelFollow' and method 'onClick'");
        target.mTvCancelFollow = Utils.castView(view, com.meta.xyx.R.id.tv_cancel_follow, "field 'mTvCancelFollow'", TextView.class);
        viewCancelFollow = view;
        // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a fast
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View v) {
                // If a patch is registered for this listener, the patch handles the click instead
                // of the activity.
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 15015, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 15015, new Class[]{View.class}, Void.TYPE);
                } else {
                    // Every bound view routes to this same onClick, so the activity must tell them
                    // apart by the clicked view's id.
                    target.onClick(v);
                }
            }
        });
        view = Utils.findRequiredView(source, com.meta.xyx.R.id.tv_title_follow, "field 'mTvTitleFollow' and method 'onClick'");
        target.mTvTitleFollow = Utils.castView(view, com.meta.xyx.R.id.tv_title_follow, "field 'mTvTitleFollow'", TextView.class);
        viewTitleFollow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 15017, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 15017, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onClick(v);
                }
            }
        });
        view = Utils.findRequiredView(source, com.meta.xyx.R.id.tv_like_nums, "field 'mTvLikeNums' and method 'onClick'");
        target.mTvLikeNums = Utils.castView(view, com.meta.xyx.R.id.tv_like_nums, "field 'mTvLikeNums'", TextView.class);
        viewLikeNums = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 15018, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 15018, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onClick(v);
                }
            }
        });
        view = Utils.findRequiredView(source, com.meta.xyx.R.id.tv_funs_nums, "field 'mTvFunsNums' and method 'onClick'");
        target.mTvFunsNums = Utils.castView(view, com.meta.xyx.R.id.tv_funs_nums, "field 'mTvFunsNums'", TextView.class);
        viewFunsNums = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 15019, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 15019, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onClick(v);
                }
            }
        });
        view = Utils.findRequiredView(source, com.meta.xyx.R.id.tv_follow_nums, "field 'mTvFollowNums' and method 'onClick'");
        target.mTvFollowNums = Utils.castView(view, com.meta.xyx.R.id.tv_follow_nums, "field 'mTvFollowNums'", TextView.class);
        viewFollowNums = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 15020, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 15020, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onClick(v);
                }
            }
        });
        // These three views get fields only and no listener, so unbind just nulls them and has
        // nothing to detach.
        target.mTvProductsCount = Utils.findRequiredViewAsType(source, com.meta.xyx.R.id.tv_products_count, "field 'mTvProductsCount'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, com.meta.xyx.R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, com.meta.xyx.R.id.appbarlayout, "field 'mAppBarLayout'", AppBarLayout.class);
        // The back arrow, the follow container and the three tips labels get listeners only; the
        // activity has no field for them, so only the binding holds a reference.
        view = Utils.findRequiredView(source, com.meta.xyx.R.id.iv_title_back, "method 'onClick'");
        viewTitleBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 15021, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 15021, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onClick(v);
                }
            }
        });
        view = Utils.findRequiredView(source, com.meta.xyx.R.id.cl_follow_container, "method 'onClick'");
        viewFollowContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 15022, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 15022, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onClick(v);
                }
            }
        });
        view = Utils.findRequiredView(source, com.meta.xyx.R.id.tv_like_tips, "method 'onClick'");
        viewLikeTips = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 15023, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 15023, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onClick(v);
                }
            }
        });
        view = Utils.findRequiredView(source, com.meta.xyx.R.id.tv_funs_tips, "method 'onClick'");
        viewFunsTips = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 15024, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 15024, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onClick(v);
                }
            }
        });
        view = Utils.findRequiredView(source, com.meta.xyx.R.id.tv_follow_tips, "method 'onClick'");
        viewFollowTips = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 15016, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 15016, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onClick(v);
                }
            }
        });
    }

    @CallSuper
    public void unbind() {
        // When a patch takes this call, it replaces the whole method; the return skips the normal
        // teardown.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15014, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 15014, null, Void.TYPE);
            return;
        }
        VideoUserSpaceActivity target = this.target;
        // A second unbind lands here because target was cleared by the first one.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this, any activity code that touches these fields sees null.
        target.mTvTitle = null;
        target.mIvAvatar = null;
        target.mTvNickname = null;
        target.mTvCancelFollow = null;
        target.mTvTitleFollow = null;
        target.mTvLikeNums = null;
        target.mTvFunsNums = null;
        target.mTvFollowNums = null;
        target.mTvProductsCount = null;
        target.mRecyclerView = null;
        target.mAppBarLayout = null;

        // Removing each listener breaks the link from the view back to the anonymous listener,
        // which captures target; then the binding drops its own reference.
        viewCancelFollow.setOnClickListener(null);
        viewCancelFollow = null;
        viewTitleFollow.setOnClickListener(null);
        viewTitleFollow = null;
        viewLikeNums.setOnClickListener(null);
        viewLikeNums = null;
        viewFunsNums.setOnClickListener(null);
        viewFunsNums = null;
        viewFollowNums.setOnClickListener(null);
        viewFollowNums = null;
        viewTitleBack.setOnClickListener(null);
        viewTitleBack = null;
        viewFollowContainer.setOnClickListener(null);
        viewFollowContainer = null;
        viewLikeTips.setOnClickListener(null);
        viewLikeTips = null;
        viewFunsTips.setOnClickListener(null);
        viewFunsTips = null;
        viewFollowTips.setOnClickListener(null);
        viewFollowTips = null;
    }
}
