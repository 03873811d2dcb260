package com.meta.xyx.gamematch;

import android.os.CountDownTimer;

/**
 * Count-down that forwards each tick and the finish to an optional listener.
 */
public class GameMatchCountDown extends CountDownTimer {

    private OnCountDownListener mOnCountDownListener;
    private boolean isCountDown;

    public boolean isCountDown() {
        return isCountDown;
    }

    /**
     * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
     *                          until the countdown is done and {@link #onFinish()} is called.
     * @param countDownInterval The interval along the way to receive {@link #onTick(long)} callbacks.
     */
    public GameMatchCountDown(long millisInFuture, long countDownInterval, OnCountDownListener onCountDownListener) {
        super(millisInFuture, countDownInterval);
        mOnCountDownListener = onCountDownListener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // This becomes true only on the first tick, not on start(). cancel() leaves it unchanged.
        isCountDown = true;
        if (mOnCountDownListener != null) {
            // On each tick onCountDown runs before onCountDownInterval.
            mOnCountDownListener.onCountDown(millisUntilFinished);
            mOnCountDownListener.onCountDownInterval();
        }
    }

    @Override
    public void onFinish() {
        isCountDown = false;
        if (mOnCountDownListener != null) {
            mOnCountDownListener.onCountDownFinish();
        }
    }

    /**
     * Formats milliseconds as mm:ss and truncates partial seconds, e.g. 9500 gives "00:09" and
     * 125000 gives "02:05". Minutes are not capped, so 3600000 gives "60:00".
     */
    public static String formatTime(long time) {
        if (time < 0) {
            return "00:00";
        } else if (time < 60000) {
            // 不到一分钟只显示秒
            int tmpSecond = (int) (time / 1000);
            return "00:" + (tmpSecond >= 10 ? tmpSecond : "0" + tmpSecond);
        } else {
            int tmpMinute = (int) (time / 60000);
            int tmpSecond = (int) (time / 1000 % 60);
            return (tmpMinute >= 10 ? tmpMinute : "0" + tmpMinute) +":"+  (tmpSecond >= 10 ? tmpSecond : "0" + tmpSecond) ;
        }
    }


    public interface OnCountDownListener {

        void onCountDown(long millisUntilFinished);

        void onCountDownFinish();

        void onCountDownInterval();
    }

}
