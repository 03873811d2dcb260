package com.meta.xyx.utils;

/** Floating-window parameters under the name the screens use; see {@link com.meta.xyx.widgets.floatball.floatball.FloatBallUtil}. */
public class FloatBallUtil extends com.meta.xyx.widgets.floatball.floatball.FloatBallUtil {
}
