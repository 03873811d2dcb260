/*
 * Runs the feed's auto-scroll loop for GameLibraryRecFragment, gently rocking its RecyclerView
 * down and up. Each run reposts itself on the fragment's handler, flips the fragment's
 * isScrollToTop flag and starts a 5000 ms ValueAnimator. The animator's frames feed smoothScrollBy
 * calls. The loop keeps going until the fragment removes this runnable from the handler and
 * cancels the animators it stores in mValueAnimatorTop and mValueAnimatorBottom.
 */
package com.meta.xyx.newhome;

import android.animation.ValueAnimator;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

class AutoScrollRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Every piece of state this runnable touches lives on the fragment: the handler, the direction
     * flag, both animator fields and the RecyclerView. Those fields are package-private so this
     * class can reach them.
     */
    final GameLibraryRecFragment fragment;

    AutoScrollRunnable(GameLibraryRecFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // When PatchProxy reports a Robust patch for this method, the call is dispatched to the
        // patch and the body below is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6388, null, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 6388, null, void.class);
            return;
        }
        // Reposting happens first, so the loop continues on its own every 5200 ms. That is 200 ms
        // longer than the 5000 ms animation, so one sweep normally ends before the next begins.
        // Only handler.removeCallbacks with this same instance stops it.
        fragment.handler.postDelayed(this, 5200);
        // The flag alternates the direction on each run. It starts false, so the first run scrolls
        // down (positive dy), the second up, and so on.
        if (fragment.isScrollToTop) {
            fragment.isScrollToTop = false;
            fragment.mValueAnimatorTop = ValueAnimator.ofInt(0, -10);
            fragment.mValueAnimatorTop.setDuration(5000);
            fragment.mValueAnimatorTop.setInterpolator(new LinearOutSlowInInterpolator());
            fragment.mValueAnimatorTop.addUpdateListener(animator -> {
                if (PatchProxy.isSupport(new Object[]{animator}, this, changeQuickRedirect, false, 6390, new Class[]{ValueAnimator.class}, void.class)) {
                    PatchProxy.accessDispatchVoid(new Object[]{animator}, this, changeQuickRedirect, false, 6390, new Class[]{ValueAnimator.class}, void.class);
                    return;
                }
                int value = (int) animator.getAnimatedValue();
                // Each frame scrolls by the current animated value, not by a delta. The steps
                // therefore add up: small at first, then up to 10 px per frame as the value
                // approaches ±10.
                fragment.mRecyclerView.smoothScrollBy(0, value);
            });
            fragment.mValueAnimatorTop.start();
        } else {
            fragment.isScrollToTop = true;
            fragment.mValueAnimatorBottom = ValueAnimator.ofInt(0, 10);
            fragment.mValueAnimatorBottom.setDuration(5000);
            fragment.mValueAnimatorBottom.setInterpolator(new LinearOutSlowInInterpolator());
            fragment.mValueAnimatorBottom.addUpdateListener(animator -> {
                if (PatchProxy.isSupport(new Object[]{animator}, this, changeQuickRedirect, false, 6389, new Class[]{ValueAnimator.class}, void.class)) {
                    PatchProxy.accessDispatchVoid(new Object[]{animator}, this, changeQuickRedirect, false, 6389, new Class[]{ValueAnimator.class}, void.class);
                    return;
                }
                int value = (int) animator.getAnimatedValue();
                fragment.mRecyclerView.smoothScrollBy(0, value);
            });
            fragment.mValueAnimatorBottom.start();
        }
    }
}
