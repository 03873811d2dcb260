/*
 * Connects CommonDialogFragment's view fields to views in the inflated dialog layout and sends
 * clicks on the two buttons to the fragment's click methods. The constructor looks each view up in
 * source, stores it on the target, and keeps the clickable views so unbind can detach their
 * listeners later. unbind clears every bound field and listener, and works once per binding.
 */
package com.meta.xyx.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.lib.R;

public class CommonDialogFragment_ViewBinding implements Unbinder {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cleared on unbind; a null target marks the binding as already released.
     */
    private CommonDialogFragment target;
    private View leftClickView;
    private View rightClickView;

    @UiThread
    public CommonDialogFragment_ViewBinding(CommonDialogFragment target, View source) {
        this.target = target;

        target.tvTitle = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tvTitle'",
                TextView.class);
        target.tvContent = Utils.findOptionalViewAsType(source, R.id.tv_content, "field " +
                "'tvContent'", TextView.class);
        // Looked up once and used both for the tvLeft field and for the click listener; when the
        // layout lacks this view, no listener is attached.
        View leftClickView = source.findViewById(R.id.tv_left);
        target.tvLeft = Utils.castView(leftClickView, R.id.tv_left, "field " +
                "'tvLeft'", TextView.class);
        if (leftClickView != null) {
            this.leftClickView = leftClickView;
            // ButterKnife's DebouncingOnClickListener filters out clicks that arrive in quick
            // succession before it calls doClick, which forwards to the fragment.
            leftClickView.setOnClickListener(new DebouncingOnClickListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void doClick(View p0) {
                    if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 2837, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 2837, new Class[]{View.class}, Void.TYPE);
                        return;
                    }
                    target.onBtnLeftClicked();
                }
            });
        }

        // Same pattern as the left button: one lookup feeds both tvRight and the listener that
        // calls onBtnRightClicked.
        View rightClickView = source.findViewById(R.id.tv_right);
        target.tvRight = Utils.castView(rightClickView, R.id.tv_right, "field " +
                "'tvRight'", TextView.class);
        if (rightClickView != null) {
            this.rightClickView = rightClickView;
            rightClickView.setOnClickListener(new DebouncingOnClickListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void doClick(View p0) {
                    if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 2838, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 2838, new Class[]{View.class}, Void.TYPE);
                        return;
                    }
                    target.onBtnRightClicked();
                }
            });
        }
        // A plain lookup with no type check; it can be null, which setSingleBtn handles.
        target.vLine = source.findViewById(R.id.v_line);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2836, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 2836, null, Void.TYPE);
            return;
        }
        CommonDialogFragment target = this.target;
        // A second call throws, because the first one already nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the fragment's view references so the fragment no longer holds views from this
        // layout.
        target.tvTitle = null;
        target.tvContent = null;
        target.tvLeft = null;
        target.tvRight = null;
        target.vLine = null;

        // Listeners are removed only from views that were found at bind time, and the references
        // are then dropped.
        if (this.leftClickView != null) {
            this.leftClickView.setOnClickListener(null);
            this.leftClickView = null;
        }
        if (this.rightClickView != null) {
            this.rightClickView.setOnClickListener(null);
            this.rightClickView = null;
        }
    }
}
