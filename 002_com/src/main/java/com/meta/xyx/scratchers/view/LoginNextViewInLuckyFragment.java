package com.meta.xyx.scratchers.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/** The bar on the scratch-card tab that asks a signed-out user to log in to keep the prizes. */
public class LoginNextViewInLuckyFragment extends AppCompatTextView {

    public LoginNextViewInLuckyFragment(Context context) {
        this(context, null);
    }

    public LoginNextViewInLuckyFragment(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.parseColor("#CC000000"));
        setTextColor(Color.WHITE);
        if (getText().length() == 0) setText("登录后领取奖励，换手机也不丢");
    }
}
