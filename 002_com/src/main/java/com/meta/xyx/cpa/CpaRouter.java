/*
 * Opens the CPA list screen: routerToCpa builds an explicit intent through getIntent and starts
 * it, returning quietly for a null context, while getIntent alone yields that intent without
 * launching it.
 */
package com.meta.xyx.cpa;

import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CpaRouter {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static void routerToCpa(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 2165, new Class[]{Context.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{context}, null, changeQuickRedirect, true, 2165, new Class[]{Context.class}, void.class);
            return;
        }

        // A null context is ignored instead of throwing.
        if (context == null) {
            return;
        }
        context.startActivity(getIntent(context));
    }

    public static Intent getIntent(Context context){
        return new Intent(context , CPAListActivity.class);
    }
}
