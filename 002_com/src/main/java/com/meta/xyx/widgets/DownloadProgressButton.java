package com.meta.xyx.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * The start button of a game: its text over a bar that fills with the download progress.
 * States: 0 normal (a plain button), 1 downloading, 2 paused, 3 downloaded.
 */
public class DownloadProgressButton extends AppCompatTextView {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_PAUSE = 2;
    public static final int STATE_FINISH = 3;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mState = STATE_NORMAL;
    private float mProgress;

    public DownloadProgressButton(Context context) {
        this(context, null);
    }

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        mState = state;
        invalidate();
    }

    public void setCurrentText(String text) {
        setText(text);
    }

    /** 0..100. */
    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setProgressText(String text, float progress) {
        setText(text);
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        boolean loading = mState == STATE_DOWNLOADING || mState == STATE_PAUSE;
        mPaint.setColor(loading ? Color.parseColor("#FFD8A8") : Color.parseColor("#FF9500"));
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        if (loading && mProgress > 0) {
            canvas.save();
            canvas.clipRect(0, 0, getWidth() * mProgress / 100f, getHeight());
            mPaint.setColor(mState == STATE_PAUSE ? Color.parseColor("#B0B0B0") : Color.parseColor("#FF9500"));
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
            canvas.restore();
        }
        super.onDraw(canvas);
    }
}
