package com.meta.xyx.login.onekey;

import android.app.Activity;

import com.meta.xyx.login.router.LoginRouter;

/**
 * One-tap login by the carrier's number check. No carrier service is reachable here and the server
 * refuses one-tap logins, so every login asked for goes on to the phone login with an SMS code.
 */
public class OneKeyLogin {
    private static final OneKeyLogin INSTANCE = new OneKeyLogin();
    /** Set by callers that must end up bound to a phone; the SMS login binds one either way. */
    private boolean forceLogin;

    public static OneKeyLogin getInstance() {
        return INSTANCE;
    }

    public void setForceLogin(boolean forceLogin) {
        this.forceLogin = forceLogin;
    }

    public void startLogin(Activity activity) {
        LoginRouter.INSTANCE.startPhoneLogin(activity, "default");
    }
}
