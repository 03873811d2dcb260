package com.meta.xyx.base.observer;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** The window's system bars for a screen: status bar colour, drawing under it, full screen. */
public class FullScreenObserver {
    private final Activity mActivity;

    public FullScreenObserver(Activity activity) {
        mActivity = activity;
    }

    /** The default look: a white status bar with dark icons. */
    public void applyKitKatTranslucency() {
        applyKitKatTranslucencyColor(Color.WHITE);
        View decor = mActivity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** The status bar in {@code color}. */
    public void applyKitKatTranslucencyColor(int color) {
        Window window = mActivity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /** The navigation bar in {@code color}. */
    public void applyKitKatTranslucencyWithColor(int color) {
        Window window = mActivity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(color);
    }

    /** The content is drawn under a transparent status bar. */
    public void setStatusBarTranslate() {
        Window window = mActivity.getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public void fullScreen(boolean enable) {
        if (enable) {
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
