/*
 * Draws a ProgressBar with one line of text centered over it, optionally preceded by a drawable
 * and optionally turned sideways. The text field has two sources: setText stores caller text and
 * sets a flag so that the setProgress it triggers keeps that text, while every other setProgress
 * call replaces it with a percentage of the max. onMeasure can size a WRAP_CONTENT bar to its
 * text. The vertical flag swaps width and height in measuring and sizing, and rotates the bar, but
 * not the text, when drawing. When gradientColors is set, the text is shaded with a gradient that
 * follows the filled part of the bar.
 */
package com.meta.android.bobtail.internal.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.meta.android.bobtail.util.DisplayUtil2;

/**
 * 可旋转的文字展示进度的进度条
 *
 */
public class TextProgressBar extends ProgressBar {

    /**
     * Read in onMeasure, onSizeChanged and onDraw; set it before the first layout so that the
     * swapped sizes and the rotation agree.
     */
    private boolean vertical = false;
    /**
     * When false, the bar is always given 0, but the text still shows the requested percentage.
     */
    private boolean hasProgress = true;
    /**
     * Stored by setPadding and used only to widen a WRAP_CONTENT width; they are not the view's
     * real padding.
     */
    private int paddingLeft;
    private int paddingRight;
    private Paint textPaint;
    private int drawablePadding;
    private String text;
    private Drawable drawableLeft;
    /**
     * Set by setText and cleared by the next setProgress, which then keeps the given text instead
     * of writing a percentage.
     */
    private boolean textPending;
    private Matrix shaderMatrix;
    private Rect textBounds;
    /**
     * Created on the first draw that needs it, from that draw's text position and width; later
     * draws only change its matrix.
     */
    private LinearGradient progressShader;
    private int[] gradientColors;

    public TextProgressBar(Context context) {
        super(context);
        init();
    }

    public TextProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        drawablePadding = DisplayUtil2.dpToPx(2);
        textBounds = new Rect();
        initPaint();
    }

    private void initPaint() {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        // 默认白色
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(DisplayUtil2.dpToPx(12));
    }

    private void setProgressText(int progress) {
        // The percentage is truncated to an integer: 37 of a max of 200 gives 18.5, written as
        // "18%".
        text = (int) ((progress * 1.f / getMax()) * 100) + "%";
    }


    /**
     * 设置显示文字，和进度
     *
     * @param text     展示文字
     * @param progress 进度
     */
    public void setText(String text, int progress) {
        this.text = text;
        this.textPending = true;
        // setProgress sees the pending flag, clears it and leaves the new text in place.
        setProgress(progress);

        invalidate();
    }

    @Override
    synchronized protected void onDraw(Canvas canvas) {
        if (vertical) {
            canvas.save();
            // Rotating by 90 degrees turns the bar to run downward, and shifting by the width
            // brings it back into view; restoring before the text is drawn keeps the text
            // horizontal.
            canvas.rotate(90f);
            canvas.translate(0, -getWidth());
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
        // text must be non-null by the first draw, because its length is read here.
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        // Text bounds are measured from the baseline, so this puts the middle of the text at the
        // middle of the view: a height of 40 with bounds top -12 and bottom 0 gives a baseline of
        // 40/2 - (-6) = 26.
        int translateY = getHeight() / 2 - textBounds.centerY();
        int translateX;

        // 左侧Drawable
        if (drawableLeft != null) {
            int drawableWidth = drawableLeft.getIntrinsicWidth();
            int drawableHeight = drawableLeft.getIntrinsicHeight();
            // The drawable, the padding and the text are centered as one group: a width of 200,
            // text 60 wide, a drawable 20 wide and padding 4 give left 58, right 78 and the text
            // starting at 82.
            int left = (getWidth() - textBounds.width() - drawableWidth - drawablePadding) / 2;
            int top = (getHeight() - drawableHeight) / 2;
            int right = left + drawableWidth;
            int bottom = (getHeight() + drawableHeight) / 2;
            drawableLeft.setBounds(left, top, right, bottom);
            drawableLeft.draw(canvas);
            translateX = right + drawablePadding;
        } else {
            translateX = getWidth() / 2 - textBounds.centerX();
        }

        if (gradientColors != null) {
            // This is the pixel width of the filled part. The gradient applies only once the fill
            // reaches the start of the text; before that, the plain paint color is used.
            float progressWidth = getProgress() * 1.f / getMax() * getWidth();
            if (progressWidth >= translateX) {
                if (progressShader == null) {
                    progressShader = new LinearGradient(translateX, 0, translateX + textBounds.width(), 0, gradientColors, null, Shader.TileMode.CLAMP);
                    shaderMatrix = new Matrix();
                    progressShader.setLocalMatrix(shaderMatrix);
                }
                textPaint.setShader(progressShader);
                // The gradient is stretched in x from the start of the text so that it ends where
                // the fill ends: with the text at 80 and 40 wide and the fill at 100, the scale is
                // 0.5, and CLAMP keeps the last color over the rest of the text.
                float scaleX = (progressWidth - translateX) * 1.f / textBounds.width();
                shaderMatrix.setScale(scaleX, 1, translateX, 0);
                progressShader.setLocalMatrix(shaderMatrix);
            } else {
                textPaint.setShader(null);
            }
        }

        canvas.drawText(text, translateX, translateY, textPaint);
    }

    @Override
    synchronized protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // For WRAP_CONTENT, the size is taken from the text and written back into the layout
        // params, so later measures see fixed pixels and no longer follow changes to the text.
        if (layoutParams != null && !TextUtils.isEmpty(text)) {
            Rect textRect = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), textRect);
            if (layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                layoutParams.width = textRect.width() + paddingLeft + paddingRight;
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(layoutParams.width, MeasureSpec.EXACTLY);
            }

            if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                // The height is the text height alone; the stored left and right padding only
                // affect the width.
                layoutParams.height = textRect.height();
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(layoutParams.height, MeasureSpec.EXACTLY);
            }
        }

        if (vertical) {
            // Vertical mode measures with the specs swapped and then swaps the result back, so the
            // view's height takes the bar's length.
            super.onMeasure(heightMeasureSpec, widthMeasureSpec);
            setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (vertical) {
            // The superclass gets the sizes in the bar's own orientation, matching the swapped
            // measurement.
            super.onSizeChanged(h, w, oldw, oldh);
        } else {
            super.onSizeChanged(w, h, oldw, oldh);
        }
    }


    /**
     * 文字左侧 Drawable
     */
    public void setDrawableLeft(Drawable drawableLeft) {
        this.drawableLeft = drawableLeft;
    }

    public void setDrawablePadding(int drawablePadding) {
        this.drawablePadding = drawablePadding;
    }

    public void setHasProgress(boolean hasProgress) {
        this.hasProgress = hasProgress;
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // The superclass is not called, so the view's real padding stays unchanged and the top and
        // bottom values are dropped.
        paddingLeft = left;
        paddingRight = right;
    }

    @Override
    public void setProgress(int progress) {
        if (textPending) {
            textPending = false;
        } else {
            setProgressText(progress);
        }
        if (hasProgress) {
            super.setProgress(progress);
        } else {
            super.setProgress(0);
        }
    }

    /**
     * 设置文字颜色
     */
    public void setTextColor(int color) {
        textPaint.setColor(color);
    }

    public void setTextDimen(float textDimen) {
        textPaint.setTextSize(textDimen);
    }

    public void setTextDimenSp(int textDimenSp) {
        // Converts sp to pixels with the display metrics, so the size follows the user's font
        // scale.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textDimenSp, getResources().getDisplayMetrics()));
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }
}
