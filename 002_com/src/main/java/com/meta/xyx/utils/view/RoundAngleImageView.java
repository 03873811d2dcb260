package com.meta.xyx.utils.view;

import android.content.Context;
import android.util.AttributeSet;

/** A rounded picture; see {@link com.meta.xyx.widgets.RoundedImageView}. */
public class RoundAngleImageView extends com.meta.xyx.widgets.RoundedImageView {

    public RoundAngleImageView(Context context) {
        super(context);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
