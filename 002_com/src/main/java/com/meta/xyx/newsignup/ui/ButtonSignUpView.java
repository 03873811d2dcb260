package com.meta.xyx.newsignup.ui;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * The home's sign-up button over the bottom tabs: pressed while the task tab shows, white text on
 * light tabs and dark text on the video tab.
 */
public class ButtonSignUpView extends AppCompatTextView {
    private int mBottomTabIndex;
    private int mVideoTopTabIndex;

    public ButtonSignUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText("签到");
    }

    public void setBottomTabIndex(int bottomTabIndex) {
        mBottomTabIndex = bottomTabIndex;
    }

    public void setVideoTopTabIndex(int videoTopTabIndex) {
        mVideoTopTabIndex = videoTopTabIndex;
    }

    public void setTaskViewPressed(boolean press, boolean white) {
        setSelected(press);
        setTextColor(press ? Color.parseColor("#FF8A00") : white ? Color.WHITE : Color.parseColor("#333333"));
    }
}
