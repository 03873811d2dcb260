package com.meta.xyx.utils.delegate.ComponentBranches;

import android.app.Activity;

import fake.ComponentDelegateWrapFE;

/**
 * The overlay the app puts over a running game: the floating ball with its menu, shown over each
 * resumed game screen and taken away when it pauses.
 */
public class AdsManager extends ComponentDelegateWrapFE {
    private final FloatingBallTiming floatingBall = new FloatingBallTiming();

    @Override
    public void onActivity(Activity activity, int event) {
        floatingBall.onActivity(activity, event);
    }
}
