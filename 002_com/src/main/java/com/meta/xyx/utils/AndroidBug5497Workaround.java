package com.meta.xyx.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * In a full-screen window adjustResize does nothing, so the keyboard covers the input. This
 * shrinks the content to the visible part of the window while the keyboard is up.
 */
public class AndroidBug5497Workaround {
    private final View mChild;
    private final FrameLayout.LayoutParams mParams;
    private int mUsableHeight;

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChild = content.getChildAt(0);
        mParams = (FrameLayout.LayoutParams) mChild.getLayoutParams();
        mChild.getViewTreeObserver().addOnGlobalLayoutListener(this::resize);
    }

    private void resize() {
        Rect visible = new Rect();
        mChild.getWindowVisibleDisplayFrame(visible);
        int usable = visible.bottom;
        if (usable == mUsableHeight) return;
        int full = mChild.getRootView().getHeight();
        // A difference of more than a quarter of the screen is the keyboard.
        mParams.height = full - usable > full / 4 ? usable : FrameLayout.LayoutParams.MATCH_PARENT;
        mChild.requestLayout();
        mUsableHeight = usable;
    }
}
