/*
 * Adds a switch to the support NestedScrollView that drops drag gestures while still passing taps
 * and other touch events, so a caller can freeze scrolling through setCanScroll.
 */
package com.meta.xyx.newdetail.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MetaNestedScrollView extends NestedScrollView {

    private boolean canScroll = true;

    public MetaNestedScrollView(Context context) {
        super(context);
    }

    public MetaNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MetaNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false for a move stops it before NestedScrollView or its children see it. Down
        // and up still pass, so clicks keep working while drags go nowhere.
        if (!canScroll && ev.getAction() ==MotionEvent.ACTION_MOVE) {
            return canScroll;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }
}
