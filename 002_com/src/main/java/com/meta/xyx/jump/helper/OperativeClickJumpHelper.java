package com.meta.xyx.jump.helper;

import android.app.Activity;

/**
 * The jumps of operation cards and pop-ups, whose type is a number: 4 opens the game of the
 * package name, any other the destination URL.
 */
public class OperativeClickJumpHelper extends BasicClickJumpHelper {
    private static final int TYPE_GAME_PACKAGE = 4;

    public boolean click(Activity activity, int type, String target) {
        return click(activity, type == TYPE_GAME_PACKAGE ? TYPE_GAME : "web", target);
    }
}
