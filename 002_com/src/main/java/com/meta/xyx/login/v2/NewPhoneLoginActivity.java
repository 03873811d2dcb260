package com.meta.xyx.login.v2;

import android.app.Activity;
import android.os.Bundle;

import com.meta.xyx.login.router.LoginRouter;

/** The older phone login's name: opens the current phone login with the intent's action as the login type. */
public class NewPhoneLoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginRouter.INSTANCE.startPhoneLogin(this, getIntent().getAction());
        finish();
    }
}
