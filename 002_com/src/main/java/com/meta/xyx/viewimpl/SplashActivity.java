package com.meta.xyx.viewimpl;

import android.os.Bundle;

import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.provider.router.HomeRouter;
import com.meta.xyx.viewimpl.lock.SplashEnterListener;
import com.meta.xyx.youji.MainConstant;

/**
 * The splash after the consent: shows the brand while {@link LockManager} asks whether the region is locked, then
 * opens the home, or the locked home on its challenge tab.
 */
public class SplashActivity extends BaseActivity implements SplashEnterListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new LockManager(this);
    }

    @Override
    protected String setActName() {
        return "SplashActivity";
    }

    @Override
    public void enterHome() {
        HomeRouter.routeToHome(this);
        finish();
    }

    @Override
    public void enterLockedHome() {
        HomeRouter.routeToHome(this, MainConstant.YOUJI_FRAGMENT);
        finish();
    }
}
