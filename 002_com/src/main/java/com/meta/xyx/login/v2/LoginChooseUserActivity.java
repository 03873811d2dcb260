package com.meta.xyx.login.v2;

import android.app.Activity;
import android.os.Bundle;

import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.login.router.LoginRouter;

/** The older account choice's name: hands its "choose_login_guest" and "choose_login_user" extras to the current one. */
public class LoginChooseUserActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MetaUserInfo guest = getIntent().getParcelableExtra("choose_login_guest");
        LoginRouter.INSTANCE.startLoginChoose(this, guest, getIntent().getParcelableExtra("choose_login_user"));
        finish();
    }
}
