package com.meta.xyx.scratchers.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/** The home page's row of navigation entries; it scrolls sideways and leaves vertical scrolling to the page. */
public class IndexFixScrollNavigationLayout extends RecyclerView {

    public IndexFixScrollNavigationLayout(Context context) {
        this(context, null);
    }

    public IndexFixScrollNavigationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }
}
