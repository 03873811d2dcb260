package com.meta.xyx.view;

import android.content.Context;
import android.util.AttributeSet;

/** A rounded game icon; see {@link com.meta.xyx.widgets.RoundedImageView}. */
public class RoundImageView2 extends com.meta.xyx.widgets.RoundedImageView {

    public RoundImageView2(Context context) {
        super(context);
    }

    public RoundImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
