package com.meta.xyx.newdetail;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.permission.RequestExecutor;
import com.meta.xyx.provider.callback.DialogCallback;

/**
 * Dialog callback that passes the user's choice on to a pending permission request: confirm runs
 * it and cancel abandons it.
 */
public class GameDetailActivity$2 extends DialogCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final GameDetailActivity outer;
    final RequestExecutor executor;
    GameDetailActivity$2(final GameDetailActivity gameDetailActivity, final RequestExecutor executor) {
        this.outer = gameDetailActivity;
        this.executor = executor;
    }

    @Override
    public void cancel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5635, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 5635, null, Void.TYPE);
        }
        else {
            this.executor.cancel();
        }
    }

    @Override
    public void confirm() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5634, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 5634, null, Void.TYPE);
            return;
        }
        this.executor.execute();
    }
}
