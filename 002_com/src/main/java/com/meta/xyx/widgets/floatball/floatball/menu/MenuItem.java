package com.meta.xyx.widgets.floatball.floatball.menu;

import android.graphics.drawable.Drawable;

/** An entry of the ball's menu: its picture and what a tap does. */
public abstract class MenuItem {
    public final Drawable mDrawable;

    public MenuItem(Drawable drawable) {
        mDrawable = drawable;
    }

    public abstract void action();
}
