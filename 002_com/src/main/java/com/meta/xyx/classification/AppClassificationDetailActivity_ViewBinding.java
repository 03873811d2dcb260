/*
 * Binds the detail activity's title bar view and clears it again. The one-argument constructor
 * searches the window's decor view, the two-argument one searches a given view, and unbind empties
 * the field.
 */
package com.meta.xyx.classification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meta.xyx.R;
import com.meta.xyx.widgets.TitleBarLayout;

public class AppClassificationDetailActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private AppClassificationDetailActivity target;

    @UiThread
    public AppClassificationDetailActivity_ViewBinding(AppClassificationDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppClassificationDetailActivity_ViewBinding(AppClassificationDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the searched view has no title_bar, or if that view is
        // not a TitleBarLayout.
        target.mTitleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBarLayout'", TitleBarLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppClassificationDetailActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.mTitleBarLayout = null;
        }
    }
}
