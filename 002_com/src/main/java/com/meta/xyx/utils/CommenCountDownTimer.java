package com.meta.xyx.utils;

import android.os.CountDownTimer;

/** A countdown that tells its {@link DownStatus} when it ends. */
public class CommenCountDownTimer extends CountDownTimer {
    private DownStatus mDownStatus;

    public CommenCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void setDownStatus(DownStatus downStatus) {
        mDownStatus = downStatus;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        if (mDownStatus != null) mDownStatus.finishDown();
    }

    public interface DownStatus {
        void finishDown();
    }
}
