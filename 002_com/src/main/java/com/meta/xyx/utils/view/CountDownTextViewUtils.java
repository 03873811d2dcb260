package com.meta.xyx.utils.view;

import android.content.Context;
import android.util.AttributeSet;

import com.meta.xyx.bean.event.RedCollarEvent;
import com.meta.xyx.utils.DateUtil;

import org.greenrobot.eventbus.EventBus;

/** The red-packet slot's countdown: always "HH:mm:ss", e.g. "00:00:00" once it is over, when it posts a {@link RedCollarEvent}. */
public class CountDownTextViewUtils extends CountDownTextView {
    private int mPosition;

    public CountDownTextViewUtils(Context context) {
        super(context);
    }

    public CountDownTextViewUtils(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts the countdown of the slot at {@code position}. */
    public void start(int position) {
        mPosition = position;
        start();
    }

    /** The slot's packet can be taken: its subscribers turn the slot claimable. */
    @Override
    protected void onFinish() {
        EventBus.getDefault().post(new RedCollarEvent(mPosition));
    }

    @Override
    public void showTime() {
        setText(DateUtil.parseSecond((int) getTimes()));
    }
}
