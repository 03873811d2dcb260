/*
 * Shows and removes the floating view from WindowUtils through a WindowManager. The manager lives
 * in a static field, so each constructor call replaces it for every instance and for
 * getmWindowManager. show posts to the main thread, detaches the view and re-adds it in the
 * top-right corner. clear removes that view and the reward layout on the calling thread.
 */
package com.meta.xyx.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.meta.xyx.widgets.floatball.floatball.FloatBallUtil;

import core.meta.metaapp.debug.Debug;

public class FloatManagerUtil {
    /**
     * Static and shared, so the last constructed instance decides which manager all instances use.
     */
    private static WindowManager mWindowManager;

    public FloatManagerUtil(WindowManager windowManager) {
        this.mWindowManager = windowManager;
    }

    public void show() {
        // Posted to the main looper so show can be called from any thread while the window changes
        // run on the UI thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                WindowManager.LayoutParams params = FloatBallUtil.getLayoutParams();
                // With TOP|RIGHT gravity, x counts from the right edge, so the view sits 20 px
                // from the right and 15 px from the top.
                params.gravity = Gravity.TOP | Gravity.RIGHT;
                params.y = 15;
                params.x = 20;
                View floatView = WindowUtils.getInstance().getFloatView();
                Debug.logT("onActivity", "FloatingBallTiming 添加的View", floatView + "  mWindowManager:" + mWindowManager);
                try {
                    // Detaching first lets show run again without adding an already-attached view,
                    // which WindowManager rejects. The exception when the view is not attached is
                    // caught and ignored.
                    mWindowManager.removeView(floatView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    mWindowManager.addView(floatView, params);
                    WindowUtils.getInstance().transtion();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Runs directly on the calling thread. Each removal has its own try, so a failure on one view
     * still lets the other be removed.
     */
    public void clear() {
        try {
            mWindowManager.removeView(WindowUtils.getInstance().getFloatView());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            mWindowManager.removeViewImmediate(WindowUtils.getInstance().getRewardLayout());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static WindowManager getmWindowManager() {
        return mWindowManager;
    }
}
