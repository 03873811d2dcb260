/*
 * Shows a full-screen layout and, after four seconds or on a tap of the root view, closes itself
 * and opens the home screen. onCreate schedules the timeout runnable on a Handler. The timeout and
 * the click both end in backAndGotoHome, which first cancels any pending callback. onDestroy also
 * clears the Handler, so a pending timeout cannot fire on a destroyed activity.
 */
package com.meta.xyx.login;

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
    /**
     * Each method checks this hook through PatchProxy.isSupport; when it reports support,
     * accessDispatchVoid runs in place of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so r runs on the UI thread.
     */
    private Handler mHandler = new Handler();
    Runnable r = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void run() {
            if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4843, null, Void.TYPE)) {
                AskBackActivity.this.backAndGotoHome();
            } else {
                PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4843, null, Void.TYPE);
            }
        }
    };

    protected void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4840, new Class[]{Bundle.class}, Void.TYPE)) {
            // Set before super.onCreate, so the flag is already on the intent while the base class
            // sets itself up.
            getIntent().putExtra("isFullScrren", true);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_ask_back);
            ButterKnife.bind(this);
            // Timeout of 4000 ms: if the user does nothing, r calls backAndGotoHome.
            this.mHandler.postDelayed(this.r, 4000);
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4840, new Class[]{Bundle.class}, Void.TYPE);
    }

    private void backAndGotoHome() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4841, null, Void.TYPE)) {
            // Cancels the pending timeout, so a tap followed by the timer does not finish and
            // route to home twice.
            this.mHandler.removeCallbacksAndMessages(null);
            finish();
            // Follows finish, so the fade animations replace the default exit transition.
            overridePendingTransition(R.anim.alpha_next_in, R.anim.alpha_next_out);
            HomeRouter.routeToHome(this);
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4841, null, Void.TYPE);
    }

    @OnClick({2131298397})
    public void onViewClicked() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4842, null, Void.TYPE)) {
            backAndGotoHome();
        } else {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4842, null, Void.TYPE);
        }
    }

    protected void onDestroy() {
        // Drops r if the activity goes away by another path before the four seconds pass.
        this.mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public String setActName() {
        // Returns the screen's display name, a fixed Chinese label.
        return "挽留使用界面";
    }
}
