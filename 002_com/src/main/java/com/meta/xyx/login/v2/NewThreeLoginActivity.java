package com.meta.xyx.login.v2;

import android.app.Activity;
import android.os.Bundle;

import com.meta.xyx.login.router.LoginRouter;

/** The older login screen's name: opens the unified normal login with the intent's action as the login type. */
public class NewThreeLoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginRouter.INSTANCE.login(this, LoginRouter.LOGIN_UI_TYPE_NORMAL, getIntent().getAction());
        finish();
    }
}
