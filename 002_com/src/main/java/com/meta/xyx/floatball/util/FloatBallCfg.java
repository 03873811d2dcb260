package com.meta.xyx.floatball.util;

import android.graphics.drawable.Drawable;

/** The in-game floating ball's size in pixels, its picture and the screen edge it starts at. */
public class FloatBallCfg extends com.meta.xyx.widgets.floatball.floatball.floatball.FloatBallCfg {

    public FloatBallCfg(int size, Drawable icon, Gravity gravity) {
        super(size, icon, gravity);
    }
}
