package com.meta.android.bobtail.core.button;

import android.content.Context;

/**
 * Gives the text of an ad's action button.
 */
public interface ButtonTextProvider {
    String getButtonText(Context context);
}
