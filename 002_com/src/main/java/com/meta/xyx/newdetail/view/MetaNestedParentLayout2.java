package com.meta.xyx.newdetail.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/** The game detail page's scroll container, which lets nested lists scroll within it. */
public class MetaNestedParentLayout2 extends NestedScrollView {

    public MetaNestedParentLayout2(Context context) {
        super(context);
    }

    public MetaNestedParentLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
