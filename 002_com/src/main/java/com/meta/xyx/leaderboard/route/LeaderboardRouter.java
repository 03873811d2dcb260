/*
 * Opens the leaderboard screen by launching LeaderboardFragment inside CommonActivity with an
 * empty Intent, so no extras are passed.
 */
package com.meta.xyx.leaderboard.route;

import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.base.CommonActivity;
import com.meta.xyx.leaderboard.LeaderboardFragment;

public class LeaderboardRouter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void route(Context context) {
        // The method is static, so the patch check gets null as its instance and true as its
        // static flag.
        if (!PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 4838, new Class[]{Context.class}, Void.TYPE)) {
            CommonActivity.launch(context, LeaderboardFragment.class, new Intent());
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{context}, null, changeQuickRedirect, true, 4838, new Class[]{Context.class}, Void.TYPE);
        }
    }
}
