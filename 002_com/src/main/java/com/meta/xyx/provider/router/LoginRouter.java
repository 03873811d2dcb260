package com.meta.xyx.provider.router;

import android.content.Context;
import android.content.Intent;

import com.meta.xyx.login.ui.act.CommonLoginActivity;

/**
 * The older screens' way to the login screen; it opens the same login flow as
 * {@link com.meta.xyx.login.router.LoginRouter}, the login type naming where it was asked from.
 */
public class LoginRouter {
    /** Whether the home's new-user red packet is waiting for a login. */
    public static boolean newPersonRed;

    public static void login(Context context) {
        login(context, "");
    }

    public static void login(Context context, String loginType) {
        com.meta.xyx.login.router.LoginRouter.INSTANCE.oldLogin(context, loginType);
    }

    public static void routerLogin(Context context) {
        login(context);
    }

    public static void routerLogin(Context context, LoginType loginType) {
        login(context, loginType.name());
    }

    /** The login screen's intent, for a screen that waits for its result. */
    public static Intent getLoginIntent(Context context) {
        return new Intent(context, CommonLoginActivity.class)
                .putExtra(com.meta.xyx.login.router.LoginRouter.EXTRA_LOGIN_UI_TYPE, com.meta.xyx.login.router.LoginRouter.LOGIN_UI_TYPE_NORMAL)
                .putExtra(com.meta.xyx.login.router.LoginRouter.EXTRA_LOGIN_TYPE, "");
    }
}
