/*
 * Plays one-shot ValueAnimator animations on a view: a scale that goes to a given size and back to
 * normal, and a vertical move out and back. Both return without animating when the view is null,
 * there is no change, or the duration is not positive.
 */
package com.meta.xyx.utils;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * 动画工具类
 */

public class AnimatorController {

    /**
     * 缩放动画
     *
     * @param view
     * @param scale    缩放大小
     * @param duration 动画时间
     */
    public static void startScaleAnim(final View view, float scale, long duration) {
        if (view == null || scale == 1f || duration <= 0) {
            return;
        }
        // Keyframes 1, scale, 1 with scale 1.2 and 300 ms put the view at 1.2 near the midpoint
        // and end it back at 1.
        ValueAnimator animator = ValueAnimator.ofFloat(1f, scale, 1f).setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = ((float) animation.getAnimatedValue());
                view.setScaleX(value);
                view.setScaleY(value);
            }
        });

        animator.start();
    }

    /**
     * 上下移动动画
     *
     * @param view
     * @param distance 移动距离
     * @param duration 动画时间
     */
    public static void startTransAnim(final View view, float distance, long duration) {
        if (view == null || distance == 0 || duration <= 0) {
            return;
        }
        // The four keyframes are spread evenly, so the move out and back uses the first two thirds
        // and the view rests at 0 for the last third.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, distance, 0f, 0f).setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = ((float) animation.getAnimatedValue());
                view.setTranslationY(value);
            }
        });
        animator.start();
    }
}
