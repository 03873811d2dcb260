package com.meta.xyx.newdetail.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Five stars to rate a game; a tap on the n-th lights stars 1..n and reports n. */
public class GameDetailScoreStarView extends LinearLayout {
    private static final int STAR_COUNT = 5;
    private OnStarCountChanged mListener;

    public GameDetailScoreStarView(Context context) {
        this(context, null);
    }

    public GameDetailScoreStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 1; i <= STAR_COUNT; i++) {
            TextView star = new TextView(context);
            star.setText("★");
            star.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
            int count = i;
            star.setOnClickListener(v -> {
                updateView(count);
                if (mListener != null) mListener.onChanged(count);
            });
            addView(star);
        }
        updateView(0);
    }

    public void setOnStarCountChanged(OnStarCountChanged listener) {
        mListener = listener;
    }

    /** Lights the first {@code starCount} stars. */
    public void updateView(int starCount) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i < starCount ? Color.parseColor("#FFBA2C") : Color.parseColor("#DDDDDD"));
        }
    }

    public interface OnStarCountChanged {
        void onChanged(int starCount);
    }
}
