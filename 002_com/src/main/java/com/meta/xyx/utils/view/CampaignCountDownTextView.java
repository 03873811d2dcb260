/*
 * A TextView that counts seconds down by reposting itself on its own message queue every 1000 ms.
 * start sets the run flag and runs the first tick at once. Each tick decrements the count, tells
 * the callback, shows the new text and posts the next tick. At zero the linked manager shows its
 * red-packet image and the flag is cleared, so the following tick removes itself. stop clears the
 * flag and removes any pending tick.
 */
package com.meta.xyx.utils.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.meta.xyx.MyApp;
import com.meta.xyx.R;
import com.meta.xyx.floatball.FloatBallManager;

@SuppressLint("AppCompatCustomView")
public class CampaignCountDownTextView extends TextView implements Runnable {

    private int second;
    private boolean isRun = false;
    private FloatBallManager mFloatBallManager;

    public CampaignCountDownTextView(Context context) {
        super(context);
    }

    public CampaignCountDownTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CampaignCountDownTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only this constructor links a manager; with the others, reaching zero simply stops the
     * countdown.
     */
    public CampaignCountDownTextView(Context context, FloatBallManager floatBallManager) {
        super(context);
        this.mFloatBallManager = floatBallManager;

        this.setTextSize(15);
        this.setTextColor(MyApp.mContext.getResources().getColor(R.color.campaign_count_down_text_color));
        this.setClickable(false);
        // Returning false leaves every touch to the view's own handling.
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    public void setTimes(int second) {
        this.second = second;
    }

    /**
     * Above 100 seconds it shows whole minutes, truncated, so 150 shows "2分钟" while 100 shows
     * "100秒".
     */
    public String showTime() {
        StringBuilder sb = new StringBuilder();

        if (second > 100) {
            sb.append(second / 60);
            sb.append("分钟");
        } else {
            sb.append(second);
            sb.append("秒");
        }
        return sb.toString();
    }

    /**
     * A nonzero count is decremented before the callback, so 5 reports 4. Zero calls no callback
     * and clears the flag.
     */
    private void countdown() {
        if (second == 0) {
            if (mFloatBallManager != null) {
                mFloatBallManager.showRedPacketImage();
            }
            isRun = false;
        } else {
            second--;

            if (mCountdownCallback != null) {
                mCountdownCallback.countdown(second);
            }
        }
    }

    public boolean isRun() {
        return isRun;
    }

    /**
     * 开始倒计时
     */
    public void start() {
        isRun = true;
        // The first tick runs at once on the caller's thread, so after setTimes(10) a start shows
        // "9秒".
        run();
    }

    /**
     * 停止倒计时
     */
    public void stop() {
        isRun = false;
        removeCallbacks(this);
    }

    @Override
    public void run() {
        // stop clears the flag and removes the posted callback. If a callback still runs with
        // isRun false, it removes itself.
        if (!isRun) {
            removeCallbacks(this);
        } else {
            countdown();
            setText(showTime());
            // After zero clears the flag, this post still fires once and takes the removing
            // branch, leaving "0秒" on screen.
            postDelayed(this, 1000);
        }
    }

    private CountdownCallback mCountdownCallback;

    /**
     * May be null; it is called on each decrement but not when zero is reached.
     */
    public void setCountdownCallback(CountdownCallback callback) {
        mCountdownCallback = callback;
    }

    public interface CountdownCallback {
        void countdown(int second);
    }

}
