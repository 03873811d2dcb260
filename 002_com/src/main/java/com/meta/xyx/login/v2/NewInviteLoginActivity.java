package com.meta.xyx.login.v2;

import android.app.Activity;
import android.os.Bundle;

import com.meta.xyx.login.router.LoginRouter;

/** The older invite login's name: opens the unified invite login; the action "invite_login_action_force" forces it. */
public class NewInviteLoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginRouter.INSTANCE.login(this, LoginRouter.LOGIN_UI_TYPE_INVITE, getIntent().getAction());
        finish();
    }
}
