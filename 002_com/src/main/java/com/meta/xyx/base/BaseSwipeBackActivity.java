/*
 * Adds swipe-back gesture support to BaseActivity by forwarding onCreate, onPostCreate and
 * onDestroy to SwipeBackHelper for the same activity. The helper is set up after each super call
 * in onCreate and onPostCreate and is released after super.onDestroy.
 */
package com.meta.xyx.base;

import android.os.Bundle;

import com.jude.swipbackhelper.SwipeBackHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class BaseSwipeBackActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 532, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 532, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, once BaseActivity's own setup has finished.
        SwipeBackHelper.onCreate(this);
    }

    @Override
    protected void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 534, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 534, null, Void.TYPE);
            return;
        }
        super.onDestroy();
        // Released after super.onDestroy, the reverse of the setup order.
        SwipeBackHelper.onDestroy(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 533, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 533, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs after onCreate and onStart have completed, so the helper acts on the
        // fully created activity.
        SwipeBackHelper.onPostCreate(this);
    }
}
