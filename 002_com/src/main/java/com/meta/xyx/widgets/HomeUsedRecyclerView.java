package com.meta.xyx.widgets;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/** The home feed's row of recently played games. */
public class HomeUsedRecyclerView extends RecyclerView {

    public HomeUsedRecyclerView(Context context) {
        super(context);
    }

    public HomeUsedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
