/*
 * Routes CPA tasks: routerAction keeps the inherited behaviour, while routerActivity hands the
 * context to CpaRouter and always reports success.
 */
package com.meta.xyx.task.model.router;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.cpa.CpaRouter;

public class CPATaskRouter extends TaskRouterCall {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    protected boolean routerAction(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 9857,
                new Class[]{Context.class}, boolean.class)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{context}, this,
                    changeQuickRedirect, false, 9857, new Class[]{Context.class}, boolean.class);
        }


        // Result is exactly the inherited one; the override only adds the patch check.
        return super.routerAction(context);
    }

    @Override
    protected boolean routerActivity(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 9858,
                new Class[]{Context.class}, boolean.class)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{context}, this,
                    changeQuickRedirect, false, 9858, new Class[]{Context.class}, boolean.class);
        }


        CpaRouter.routerToCpa(context);
        // True regardless of what CpaRouter does, so callers always treat the task as routed.
        return true;
    }
}
