/*
 * Connects a SplitWebPageActivity to its views. The constructor finds the web view and the title
 * TextView under a root view and writes them into the activity's fields. It also hooks the back
 * icon's clicks to the activity's onClick. unbind undoes all of this once: it clears the fields
 * and detaches the listener.
 */
package com.meta.xyx.split;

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
import com.meta.xyx.view.webview.MetaWebView;

public class SplitWebPageActivity_ViewBinding implements Unbinder {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Becomes null after unbind, which is how a second unbind call is detected.
     */
    private SplitWebPageActivity target;

    /**
     * Kept only so that unbind can remove the click listener it attached.
     */
    private View ivIncludeToolbarBackView;

    @UiThread
    public SplitWebPageActivity_ViewBinding(SplitWebPageActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplitWebPageActivity_ViewBinding(final SplitWebPageActivity target, View source) {
        this.target = target;

        // The quoted description goes into ButterKnife's error message if the id is missing or the
        // view has the wrong type.
        target.web_view_split_web_page = Utils.findRequiredViewAsType(source, R.id.web_view_split_web_page, "field 'web_view_split_web_page'", MetaWebView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_include_toolbar_title, "field 'tv_title'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.iv_include_toolbar_back, "method 'onClick'");
        ivIncludeToolbarBackView = view;
        // DebouncingOnClickListener collapses rapid repeated taps, so onClick is not run twice for
        // one burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // If a Robust patch is registered through changeQuickRedirect, the call goes to
                // the patch and target.onClick is skipped.
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 9287, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 9287, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9286, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 9286, null, Void.TYPE);
            return;
        }
        SplitWebPageActivity target = this.target;
        // A second call lands here, because the first call set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.web_view_split_web_page = null;
        target.tv_title = null;

        // Removes the anonymous listener so that the view no longer holds a reference to the
        // activity.
        ivIncludeToolbarBackView.setOnClickListener(null);
        ivIncludeToolbarBackView = null;
    }
}
