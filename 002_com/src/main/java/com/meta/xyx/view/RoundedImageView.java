package com.meta.xyx.view;

import android.content.Context;
import android.util.AttributeSet;

/** The rounded image under the name some screens use; see {@link com.meta.xyx.widgets.RoundedImageView}. */
public class RoundedImageView extends com.meta.xyx.widgets.RoundedImageView {

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
