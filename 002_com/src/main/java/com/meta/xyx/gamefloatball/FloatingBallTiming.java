package com.meta.xyx.gamefloatball;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The video float ball: a small ball over the activity's content whose progress fills, one step a
 * second, while a video plays and the page is shown. When it is full the callback hears it and the
 * ball starts again from 0.
 */
public class FloatingBallTiming {
    /** Seconds of watching that fill the ball. */
    private static final int FULL = 30;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final TextView mBall;
    private FloatBallCallback mCallback;
    private int mProgress;
    private boolean mPlaying;
    private boolean mResumed;
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mProgress++;
            if (mProgress >= FULL) {
                mProgress = 0;
                if (mCallback != null) {
                    mCallback.onProgressFinish();
                }
            }
            show();
            mHandler.postDelayed(this, 1000);
        }
    };

    public FloatingBallTiming(Activity activity) {
        mBall = new TextView(activity);
        mBall.setGravity(Gravity.CENTER);
        mBall.setTextColor(Color.WHITE);
        mBall.setBackgroundColor(0xFFE5413B);
        mBall.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onClickFloatBall(v);
            }
        });
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(144, 144, Gravity.END | Gravity.CENTER_VERTICAL);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(mBall, params);
        show();
    }

    public void setFloatBallCallback(FloatBallCallback callback) {
        mCallback = callback;
    }

    public void startProgress() {
        mPlaying = true;
        update();
    }

    public void stopProgress() {
        mPlaying = false;
        update();
    }

    public void resume() {
        mResumed = true;
        update();
    }

    public void pause() {
        mResumed = false;
        update();
    }

    private void update() {
        mHandler.removeCallbacks(mTick);
        if (mPlaying && mResumed) {
            mHandler.postDelayed(mTick, 1000);
        }
    }

    private void show() {
        mBall.setText(mProgress * 100 / FULL + "%");
    }
}
