package com.meta.xyx.newhome.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A ring that fills clockwise from the top with a download's progress, 0..100. */
public class CircleProgressView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mProgress;
    private ValueAnimator mAnimator;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        if (mAnimator != null) mAnimator.cancel();
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    /** Moves from {@code from} to {@code to} over {@code duration} ms (0 jumps). */
    public void setProgressInTime(int from, int to, int duration) {
        if (mAnimator != null) mAnimator.cancel();
        mAnimator = ValueAnimator.ofInt(from, to).setDuration(duration);
        mAnimator.addUpdateListener(a -> {
            mProgress = Math.max(0, Math.min(100, (int) a.getAnimatedValue()));
            invalidate();
        });
        mAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = mPaint.getStrokeWidth() / 2;
        mRect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        mPaint.setColor(Color.parseColor("#33000000"));
        canvas.drawOval(mRect, mPaint);
        mPaint.setColor(Color.parseColor("#FF9500"));
        canvas.drawArc(mRect, -90, 360f * mProgress / 100, false, mPaint);
    }
}
