/*
 * Draws a circular progress ring around a white disc holding a red-packet icon, using
 * ProgressBar's progress and max. Field initializers set the dp sizes that the constructor turns
 * into paints and rectangles; onMeasure falls back to a square that fits the ring, and onDraw
 * paints disc, icon, reached arc and unreached arc in that order.
 */
package com.meta.xyx.youji.playvideov1.gamefloatball.redpacket;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.meta.xyx.R;

public class SmallRedpacketView extends ProgressBar {

    /**
     * 未到达的进度条的颜色
     */
    private final int mUnmProgressColor = 0x55ff9500;
    /**
     * 已到达的进度条的颜色
     */
    private final int mProgressColor = Color.parseColor("#FF9500");
    /**
     * 中心背景的半径
     */
    private int innerRadius = dp2px(13f);
    /**
     * 进度条的半径
     */
    private int outRadius = dp2px(16f);
    /**
     * 进度条的每小块间的间隔宽度
     */
    private int mDegree = 5;
    /**
     * 进度条的宽度
     */
    private int mBoardWidth = dp2px(3F);
    /**
     * 进度条画笔
     */
    private Paint mOutRoundPaint;
    /**
     * 中心背景画笔
     */
    private Paint mInnerRoundPaint;
    private RectF mOutRect;
    private RectF mInnerRect;
    Bitmap mBmp;
    /**
     * 中心bitmap
     */
    private Bitmap mCenterBitmap;

    public SmallRedpacketView(Context context) {
        this(context, null);
    }

    public SmallRedpacketView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmallRedpacketView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 进度条
        mOutRoundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mOutRoundPaint.setStrokeWidth(mBoardWidth);
        mOutRoundPaint.setStrokeCap(Paint.Cap.ROUND);
        mOutRoundPaint.setStyle(Paint.Style.STROKE);
        // Field initializers have already run by here, so mBoardWidth and outRadius hold pixels;
        // at density 1 this gives (3, 3, 31, 31), because mBoardWidth / 2 is integer division and
        // yields 1.
        mOutRect = new RectF(mBoardWidth, mBoardWidth, outRadius * 2 - mBoardWidth / 2, outRadius * 2 - mBoardWidth / 2);
        // 中心背景
        mInnerRoundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mInnerRoundPaint.setColor(Color.WHITE);
        mInnerRoundPaint.setStrokeCap(Paint.Cap.ROUND);
        // At density 1 this is (4, 4, 29, 29): 9 / 2 truncates to 4, so the disc sits inside the
        // ring.
        mInnerRect = new RectF(mBoardWidth * 3 / 2, mBoardWidth * 3 / 2, innerRadius * 2 + mBoardWidth, innerRadius * 2 + mBoardWidth);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        // Only an exact size from the parent is kept; any other mode becomes outRadius * 2 +
        // mBoardWidth * 2, which is 38 px at density 1.
        if (wMode != MeasureSpec.EXACTLY) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(outRadius * 2 + mBoardWidth * 2, MeasureSpec.EXACTLY);
        }
        if (hMode != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(outRadius * 2 + mBoardWidth * 2, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.save();
        // 绘制内圆背景
        float drawAngler = 360;
        canvas.drawArc(mInnerRect, 0, drawAngler, true, mInnerRoundPaint);
        // 绘制bitmap
        float x = mOutRect.right / 2 + mBoardWidth / 2;
        float y = mOutRect.right / 2 + mBoardWidth / 2;
        // The icon is decoded and scaled to 11 by 16 dp on every draw, and mBmp ends up holding
        // only the scaled copy.
        mBmp = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.icon_redpacket);
        mBmp = Bitmap.createScaledBitmap(mBmp, dp2px(11), dp2px(16), false);
        float startLeft = x - mBmp.getWidth() / 2;
        float startTop = y - mBmp.getHeight() / 2;
        canvas.drawBitmap(mBmp, startLeft, startTop, null);
        // 进度条
        float progress = getProgress() * 1f / getMax();
        int mDegreeHalf = mDegree / 2;
        // At half progress this is 355 * 0.5 = 177.5 degrees; at full progress it is 355, so the
        // unreached arc still covers the last 5 degrees.
        float sweepAngle = (360 - mDegree) * progress;
        mOutRoundPaint.setColor(mProgressColor);
        canvas.drawArc(mOutRect, -90, sweepAngle, false, mOutRoundPaint);
        mOutRoundPaint.setColor(mUnmProgressColor);
        canvas.drawArc(mOutRect, -90 + sweepAngle, 360 - sweepAngle, false, mOutRoundPaint);
        canvas.restore();
    }

    /**
     * 将dp转化为px
     *
     * @param dpVal
     */
    protected int dp2px(float dpVal) {
        // The float result is cast, which truncates: 3 dp at density 2.75 is 8.25 and becomes 8.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Nulling the fields lets a second detach skip both bitmaps; mBmp is rebuilt on the next
        // draw.
        if (mCenterBitmap != null) {
            mCenterBitmap.recycle();
            mCenterBitmap = null;
        }
        if (mBmp != null) {
            mBmp.recycle();
            mBmp = null;
        }
    }
}
