/*
 * An ImageView that clips its drawing to a rounded rectangle. Each corner has its own radius, read
 * from XML attributes, with a general radius of 30 as the fallback. The radii are stored as the
 * eight-value array that Path.addRoundRect expects. Each draw rebuilds the path at the view's
 * current size before the image is drawn.
 */
package com.meta.xyx.utils.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.Arrays;

import com.meta.xyx.R;

@SuppressLint("AppCompatCustomView")
public class RoundImageView extends ImageView {
    private int mCornerRadius = 30;
    /**
     * Holds an x and y radius per corner, in the order top-left, top-right, bottom-right,
     * bottom-left.
     */
    private float[] rids = new float[8];
    RectF mRectF;
    Path path = new Path();
    private float leftTopAngle;
    private float rightTopAngle;
    private float rightBottomAngle;
    private float leftBottomAngle;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        // Styleable indices 0 to 4 hold the general radius and the four corners. Each corner falls
        // back to the general radius, and every value is truncated to a whole number, so 12.7
        // becomes 12.
        mCornerRadius = (int) a.getFloat(0, 30);
        leftTopAngle  = (int) a.getFloat(2, mCornerRadius);
        rightTopAngle = (int) a.getFloat(4, mCornerRadius);
        rightBottomAngle   = (int) a.getFloat(3, mCornerRadius);
        leftBottomAngle   = (int) a.getFloat(1, mCornerRadius);

        // Each corner uses the same x and y radius, so every corner is a circular arc.
        rids = new float[]{leftTopAngle,leftTopAngle,
                rightTopAngle,rightTopAngle,
                rightBottomAngle,rightBottomAngle,
                leftBottomAngle,leftBottomAngle};
        a.recycle();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (mRectF == null) {
            mRectF = new RectF(0f, 0f, w, h);
        }
        // The rect is reset on every draw, so a change in size since the last draw is picked up.
        mRectF.set(0f, 0f, w, h);
        path.reset();
        path.addRoundRect(mRectF, rids, Path.Direction.CW);
        // The clip is applied before super.onDraw, so only the image is clipped. The background is
        // drawn by View.draw before onDraw and stays unclipped.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }

    /**
     * Replaces all four per-corner radii with this one value and requests a redraw.
     */
    public void setCornerRadius(int radius) {
        mCornerRadius = radius;
        leftTopAngle = rightTopAngle = rightBottomAngle = leftBottomAngle = radius;
        Arrays.fill(rids, radius);
        invalidate();
    }
}
