/*
 * Exposes a static tabAnimator hook whose body is empty, so calling it leaves the view unchanged.
 */
package com.meta.xyx.utils;

import android.view.View;

public class ViewAnimator {

    public static void tabAnimator(final View view, final int pivotX, final int pivotY, final long durationMillis) {
    }

}
