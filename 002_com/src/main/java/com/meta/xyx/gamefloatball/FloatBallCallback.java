package com.meta.xyx.gamefloatball;

import android.view.View;

/**
 * Hears the video float ball: its progress filled up, or the user tapped it.
 */
public interface FloatBallCallback {
    void onProgressFinish();

    void onClickFloatBall(View floatBallView);
}
