package com.meta.xyx.utils.view;

import android.content.Context;
import android.util.AttributeSet;

import com.meta.xyx.utils.DateUtil;

/** The red-packet slot's countdown: always "HH:mm:ss", e.g. "00:00:00" once it is over. */
public class CountDownTextViewUtils extends CountDownTextView {

    public CountDownTextViewUtils(Context context) {
        super(context);
    }

    public CountDownTextViewUtils(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts the countdown of the slot at {@code position}. */
    public void start(int position) {
        start();
    }

    @Override
    public void showTime() {
        setText(DateUtil.parseSecond((int) getTimes()));
    }
}
