package com.meta.xyx.floatview.util;

import android.view.View;

/** The floating girl's short animations. */
public class FloatViewAnimation {

    public static void showAnim(View view) {
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(300).start();
    }

    public static void clickAnim(View view) {
        view.setScaleX(0.8f);
        view.setScaleY(0.8f);
        view.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
    }

    public static void closeAnim(View view, Runnable end) {
        view.animate().alpha(0f).setDuration(300).withEndAction(() -> {
            view.setAlpha(1f);
            end.run();
        }).start();
    }
}
