/*
 * Shows a full-screen retention page that sends the user to the home screen after four seconds, or
 * sooner on a tap anywhere on its root layout. onCreate posts the delayed runnable. The runnable
 * and the click both lead to backAndGotoHome, which cancels anything pending, finishes this page
 * and routes home. onDestroy cancels whatever is still queued.
 */
package com.meta.xyx.login.ui.act;

import android.os.Bundle;
import android.os.Handler;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.provider.router.HomeRouter;

public class AskBackActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    private Handler mHandler = new Handler();
    /**
     * Posted once from onCreate with a 4000 ms delay; if the user taps first, backAndGotoHome
     * removes it so home is not opened twice.
     */
    Runnable backRunnable = new Runnable() {
        @Override
        public void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4819, null, void.class)) {
                PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4819, null, void.class);
                return;
            }
            backAndGotoHome();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4816,
                new Class[]{Bundle.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4816,
                    new Class[]{Bundle.class}, void.class);
            return;
        }
       // Set before super.onCreate so that anything the base class reads from the intent during
       // its own onCreate already sees the flag.
       getIntent().putExtra("isFullScrren",true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_back);
        ButterKnife.bind(this);
        mHandler.postDelayed(backRunnable, 4000);
    }

    @Override
    protected void onDestroy() {
        // Drops the pending auto-return so it cannot call finish and route home on a destroyed
        // activity.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public String setActName() {
        return "挽留使用界面";
    }

    private void backAndGotoHome() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4817, null, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4817, null, void.class);
            return;
        }
        mHandler.removeCallbacksAndMessages(null);
        finish();
        // Called right after finish to replace the default exit animation with the fade pair.
        overridePendingTransition(R.anim.alpha_next_in, R.anim.alpha_next_out);
        HomeRouter.routeToHome(this);
    }

    @OnClick(R.id.rl_root)
    public void onViewClicked() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4818, null, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4818, null, void.class);
            return;
        }
        backAndGotoHome();
    }
}
