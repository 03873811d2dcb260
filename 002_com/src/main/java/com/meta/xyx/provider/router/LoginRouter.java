package com.meta.xyx.provider.router;

import android.content.Context;
import android.content.Intent;

import com.meta.xyx.login.ui.act.CommonLoginActivity;

/** The older callers' way to the unified login screen ({@link com.meta.xyx.login.router.LoginRouter}). */
public class LoginRouter {

    public static void login(Context context) {
        login(context, "");
    }

    public static void login(Context context, String loginType) {
        com.meta.xyx.login.router.LoginRouter.INSTANCE.oldLogin(context, loginType);
    }

    /** The normal login screen; the caller starts it. */
    public static Intent getLoginIntent(Context context) {
        return new Intent(context, CommonLoginActivity.class)
                .putExtra(com.meta.xyx.login.router.LoginRouter.EXTRA_LOGIN_UI_TYPE, com.meta.xyx.login.router.LoginRouter.LOGIN_UI_TYPE_NORMAL);
    }

    public static void routerLogin(Context context) {
        login(context);
    }

    /** The type's name reaches the login screen as the login type. */
    public static void routerLogin(Context context, LoginType type) {
        login(context, type.name());
    }
}
