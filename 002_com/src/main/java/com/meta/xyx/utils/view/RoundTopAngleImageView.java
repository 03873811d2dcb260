package com.meta.xyx.utils.view;

import android.content.Context;
import android.util.AttributeSet;

import com.meta.xyx.widgets.RoundedImageView;

/** A card's cover picture: only its top corners are rounded. */
public class RoundTopAngleImageView extends RoundedImageView {

    public RoundTopAngleImageView(Context context) {
        this(context, null);
    }

    public RoundTopAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTopCornersOnly(true);
    }
}
