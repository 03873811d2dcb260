package com.meta.xyx.utils.view;

import android.content.Context;
import android.support.v7.widget.AppCompatRatingBar;
import android.util.AttributeSet;

/** A game's star rating; read-only unless touch changes are allowed. */
public class MyRatingBar extends AppCompatRatingBar {

    public MyRatingBar(Context context) {
        super(context);
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStarMark(float mark) {
        setRating(mark);
    }

    public void setIsCanTouchChange(boolean canTouchChange) {
        setIsIndicator(!canTouchChange);
    }
}
