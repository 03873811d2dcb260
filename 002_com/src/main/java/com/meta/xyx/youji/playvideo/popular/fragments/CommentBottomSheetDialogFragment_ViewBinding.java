/*
 * Binds a comment bottom sheet's views: the comment total label, the close button, the list and
 * the avatar become fragment fields, and the close button and a bottom click area forward clicks
 * to the fragment's onClick. Each listener is debounced and first asks PatchProxy whether a patch
 * for its method id should run instead. unbind clears the fields and both listeners once; a second
 * call throws.
 */
package com.meta.xyx.youji.playvideo.popular.fragments;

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

public class CommentBottomSheetDialogFragment_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CommentBottomSheetDialogFragment target;
    private View view2131297326;
    private View view2131299802;

    @UiThread
    public CommentBottomSheetDialogFragment_ViewBinding(final CommentBottomSheetDialogFragment target, View source) {
        this.target = target;
        // Must run on the UI thread; each required lookup throws if its id is absent from source.
        target.mTvCommentTotal = Utils.findRequiredViewAsType(source, R.id.tv_comment_total, "field 'mTvCommentTotal'", TextView.class);
        // One lookup serves both as a field and as a click target; castView then checks the same
        // view is an ImageView.
        View closeView = Utils.findRequiredView(source, R.id.iv_close_dialog, "field 'mIvCloseDialog' and method 'onClick'");
        target.mIvCloseDialog = Utils.castView(closeView, R.id.iv_close_dialog, "field 'mIvCloseDialog'", ImageView.class);
        this.view2131297326 = closeView;
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 14869, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 14869, new Class[]{View.class}, Void.TYPE);
                } else {
                    // Both listeners call the same handler, so the view passed in is what
                    // separates the close button from the bottom click area.
                    target.onClick(v);
                }
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
        // This view only receives clicks and is not stored on the fragment.
        View bottomClickView = Utils.findRequiredView(source, R.id.view_bottom_click, "method 'onClick'");
        this.view2131299802 = bottomClickView;
        bottomClickView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 14870, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 14870, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onClick(v);
                }
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14868, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 14868, null, Void.TYPE);
            return;
        }
        CommentBottomSheetDialogFragment target = this.target;
        // target doubles as the bound flag; once nulled, any further unbind throws.
        if (target != null) {
            this.target = null;
            target.mTvCommentTotal = null;
            target.mIvCloseDialog = null;
            target.mRecyclerView = null;
            target.mIvAvatar = null;
            // The listeners capture target, so they are removed before the references are dropped
            // so the views no longer keep the fragment reachable.
            this.view2131297326.setOnClickListener(null);
            this.view2131297326 = null;
            this.view2131299802.setOnClickListener(null);
            this.view2131299802 = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
