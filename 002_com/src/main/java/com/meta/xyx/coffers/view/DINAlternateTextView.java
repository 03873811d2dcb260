package com.meta.xyx.coffers.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/** Amounts on the exchange cards, in a bold face for digits. */
public class DINAlternateTextView extends AppCompatTextView {

    public DINAlternateTextView(Context context) {
        this(context, null);
    }

    public DINAlternateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.DEFAULT_BOLD);
    }
}
