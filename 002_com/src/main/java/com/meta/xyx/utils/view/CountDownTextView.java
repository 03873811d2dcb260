package com.meta.xyx.utils.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.meta.xyx.utils.DateUtil;

/** Counts a time left down to zero, once a second, showing "mm:ss" (or "HH:mm:ss"), and calls {@link #onFinish()} at zero. */
public class CountDownTextView extends AppCompatTextView {
    private long mSeconds;
    private boolean mRun;
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!mRun) return;
            showTime();
            if (mSeconds <= 0) {
                mRun = false;
                onFinish();
                return;
            }
            mSeconds--;
            postDelayed(this, 1000);
        }
    };

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The milliseconds left, counted in whole seconds; a running countdown goes on from the new value. */
    public void setTimes(long millis) {
        mSeconds = Math.max(0, millis / 1000);
    }

    protected long getTimes() {
        return mSeconds;
    }

    public boolean isRun() {
        return mRun;
    }

    public void start() {
        if (mRun) return;
        mRun = true;
        mTick.run();
    }

    public void stop() {
        mRun = false;
        removeCallbacks(mTick);
    }

    /** Called when the countdown reaches zero. */
    protected void onFinish() {
    }

    protected void showTime() {
        int seconds = (int) getTimes();
        setText(seconds >= 3600 ? DateUtil.parseSecond(seconds) : DateUtil.parseSecondToMS(seconds));
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
