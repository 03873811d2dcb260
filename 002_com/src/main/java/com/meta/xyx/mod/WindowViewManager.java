package com.meta.xyx.mod;

import android.view.View;
import android.view.WindowManager;

/** Shows a view in a window of its own; a view that is already shown only takes the new parameters. */
public class WindowViewManager {
    public static void showView(WindowManager windowManager, View view, WindowManager.LayoutParams params) {
        if (windowManager == null) {
            return;
        }
        if (view.getParent() == null) {
            windowManager.addView(view, params);
        } else {
            windowManager.updateViewLayout(view, params);
        }
    }
}
