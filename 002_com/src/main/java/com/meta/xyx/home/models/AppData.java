package com.meta.xyx.home.models;

import android.graphics.drawable.Drawable;

/**
 * A game as a home screen shows it: its name and icon.
 */
public interface AppData {
    String getName();

    Drawable getIcon();
}
