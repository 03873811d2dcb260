package com.meta.xyx.provider.img;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/** The image view that {@link MetaImageLoader} shows still and animated pictures in. */
public class MetaImageView extends AppCompatImageView {

    public MetaImageView(Context context) {
        super(context);
    }

    public MetaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
