/*
 * Gates entry to a game marked as intermodal. The method returns true unless the mark names an
 * intermodal app and the user is not fully logged in; in that case it opens the login route and
 * returns false.
 */
package com.meta.xyx.provider;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.provider.router.LoginRouter;
import com.meta.xyx.utils.IntermodalUtil;
import com.meta.xyx.utils.MetaUserUtil;

public class IntermodalGameCheck {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean checkIntermodalGameLogin(Context context, String mark) {
        // Robust hot-patch hook: when a patch is installed for this method, the patch's result is
        // returned instead of running the body.
        if (PatchProxy.isSupport(new Object[]{context, mark}, null, changeQuickRedirect, true, 7519, new Class[]{Context.class, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, mark}, null, changeQuickRedirect, true, 7519, new Class[]{Context.class, String.class}, Boolean.TYPE)).booleanValue();
        }
        // 联运游戏未登录或游客登录时需要登录
        boolean isLoginNow = context == null || !IntermodalUtil.isIntermodalApp(mark) || (MetaUserUtil.isLogin() && MetaUserUtil.getCurrentUser() != null && !MetaUserUtil.isGuestLogin());
        // A null context counts as allowed and returns true, so no login route is opened without a
        // context.
        if (!isLoginNow) {
            LoginRouter.login(context, "login_type_intermodal");
            return false;
        } else {
            return true;
        }
    }
}
