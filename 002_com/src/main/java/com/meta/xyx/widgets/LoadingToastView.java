package com.meta.xyx.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A dark box with a spinner and a line of text, shown while a request runs. */
public class LoadingToastView extends LinearLayout {
    private final TextView mText;

    public LoadingToastView(Context context) {
        this(context, null);
    }

    public LoadingToastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.argb(0xCC, 0, 0, 0));
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        addView(new ProgressBar(context));
        mText = new TextView(context);
        mText.setTextColor(Color.WHITE);
        addView(mText);
        setVisibility(GONE);
    }

    public void setLoadingText(String text) {
        mText.setText(text);
    }

    public void startLoading() {
        setVisibility(VISIBLE);
    }

    public void stopLoading() {
        setVisibility(GONE);
    }
}
