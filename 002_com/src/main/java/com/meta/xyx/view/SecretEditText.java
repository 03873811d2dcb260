package com.meta.xyx.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.util.AttributeSet;

/** A digit password field whose digits are hidden. */
public class SecretEditText extends AppCompatEditText {

    public SecretEditText(Context context) {
        this(context, null);
    }

    public SecretEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }

    public void clearText() {
        setText("");
    }
}
