package com.meta.xyx.utils.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A layout that can shrink into a circle at a point, e.g. a dialog closing into the icon that reopens it. */
public class CircleAnimationLayout extends FrameLayout {
    private final Path mPath = new Path();
    private float mCenterX;
    private float mCenterY;
    private float mRadius = -1;

    public CircleAnimationLayout(Context context) {
        super(context);
    }

    public CircleAnimationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shrinks the visible part to a circle of {@code radius} around (x, y) on the screen. */
    public void startAnim(float x, float y, float radius, long duration, Animator.AnimatorListener listener) {
        int[] location = new int[2];
        getLocationOnScreen(location);
        mCenterX = x - location[0];
        mCenterY = y - location[1];
        float from = (float) Math.hypot(Math.max(mCenterX, getWidth() - mCenterX), Math.max(mCenterY, getHeight() - mCenterY));
        ValueAnimator animator = ValueAnimator.ofFloat(from, radius).setDuration(duration);
        animator.addUpdateListener(a -> {
            mRadius = (float) a.getAnimatedValue();
            invalidate();
        });
        if (listener != null) animator.addListener(listener);
        animator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (mRadius < 0) {
            super.dispatchDraw(canvas);
            return;
        }
        mPath.reset();
        mPath.addCircle(mCenterX, mCenterY, mRadius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mPath);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
