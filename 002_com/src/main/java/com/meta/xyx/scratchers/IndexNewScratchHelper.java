package com.meta.xyx.scratchers;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;

import com.meta.xyx.utils.DateUtil;

/**
 * Counts down, once a second, to the next scratch cards of the home's lucky section. A new count
 * replaces the running one; it ends, with onHideTime, when the time is up or the activity goes.
 */
public class IndexNewScratchHelper {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mTick;
    private onIndexNewScratchCallback mCallback;

    public interface onIndexNewScratchCallback {
        void onShowTime(SpannableStringBuilder spannableStringBuilder, String dateStr);

        void onHideTime();
    }

    public void setOnIndexNewScratchCallback(onIndexNewScratchCallback callback) {
        mCallback = callback;
    }

    /** Counts the given seconds down to 0. */
    public void countDownScratchTime(Activity activity, int seconds) {
        mHandler.removeCallbacks(mTick);
        final long end = System.currentTimeMillis() + seconds * 1000L;
        mTick = new Runnable() {
            @Override
            public void run() {
                int left = (int) ((end - System.currentTimeMillis() + 999) / 1000);
                if (mCallback == null) {
                    return;
                }
                if (left <= 0 || activity == null || activity.isFinishing()) {
                    mCallback.onHideTime();
                    return;
                }
                String dateStr = DateUtil.parseSecond(left);
                mCallback.onShowTime(new SpannableStringBuilder(dateStr), dateStr);
                mHandler.postDelayed(this, 1000);
            }
        };
        mTick.run();
    }
}
