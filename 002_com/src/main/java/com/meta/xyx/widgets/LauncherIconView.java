package com.meta.xyx.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/** A game icon that shows its loading: the part still to load is darkened from the top, 100 is clear. */
public class LauncherIconView extends RoundedImageView {
    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mProgress = 100;
    private ValueAnimator mAnimator;

    public LauncherIconView(Context context) {
        this(context, null);
    }

    public LauncherIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaskPaint.setColor(Color.argb(0x99, 0, 0, 0));
    }

    public void setProgress(int progress) {
        setProgress(progress, false);
    }

    /** With {@code animate} the mask moves to the new value over 300 ms. */
    public void setProgress(int progress, boolean animate) {
        int target = Math.max(0, Math.min(100, progress));
        if (mAnimator != null) mAnimator.cancel();
        if (!animate) {
            mProgress = target;
            invalidate();
            return;
        }
        mAnimator = ValueAnimator.ofInt(mProgress, target).setDuration(300);
        mAnimator.addUpdateListener(a -> {
            mProgress = (int) a.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mProgress < 100) {
            canvas.drawRect(0, 0, getWidth(), getHeight() * (100 - mProgress) / 100f, mMaskPaint);
        }
    }
}
