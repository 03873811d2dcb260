package com.meta.xyx.youji;

import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.meta.xyx.dialog.CommonDialogFragment;
import com.meta.xyx.login.router.LoginRouter;

/** The home's dialog for a sign-in that lapsed: it asks the user to sign in again. */
public class YouJiDialogLife {
    private final FragmentActivity mActivity;

    public YouJiDialogLife(@Nullable FragmentActivity activity) {
        mActivity = activity;
    }

    /** Shows nothing without a live activity. */
    public void showReLoginDialog() {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        CommonDialogFragment.newInstance()
                .setClickOutsideDismiss(false)
                .setTitle("登录失效")
                .setMsg("您的登录已失效，请重新登录")
                .setSingleBtnTxt("重新登录")
                .setOnButtonClicked((dialog, left) -> {
                    dialog.dismiss();
                    LoginRouter.INSTANCE.login(mActivity);
                })
                .show(mActivity.getSupportFragmentManager(), "relogin");
    }
}
