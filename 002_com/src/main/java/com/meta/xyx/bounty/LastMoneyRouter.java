/*
 * Starts LastMoneyListActivity from any Context without the KEY_CAN_FETCH extra, so the screen
 * opens on its this-week tab.
 */
package com.meta.xyx.bounty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LastMoneyRouter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void route(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 769, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context}, null, changeQuickRedirect, true, 769, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, LastMoneyListActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, such as an application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
