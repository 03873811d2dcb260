package com.meta.xyx.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/** An image clipped to a rounded rectangle; the radius is in pixels (default 8dp). */
public class RoundedImageView extends AppCompatImageView {
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private float mRadius;
    private boolean mTopOnly;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = 8 * context.getResources().getDisplayMetrics().density;
    }

    public void setCornerRadius(int radius) {
        mRadius = radius;
        invalidate();
    }

    /** Rounds only the two top corners, for cards whose text sits below the image. */
    protected void setTopCornersOnly(boolean topOnly) {
        mTopOnly = topOnly;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float bottom = mTopOnly ? 0 : mRadius;
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.reset();
        mPath.addRoundRect(mRect, new float[]{mRadius, mRadius, mRadius, mRadius, bottom, bottom, bottom, bottom}, Path.Direction.CW);
        canvas.clipPath(mPath);
        super.onDraw(canvas);
    }
}
