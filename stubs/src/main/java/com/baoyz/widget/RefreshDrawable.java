// Stand-in for PullRefreshLayout's com.baoyz.widget.RefreshDrawable, which no registry serves: the picture
// that a PullRefreshLayout shows above its content while it is pulled (setPercent) and while it refreshes
// (start/stop).
package com.baoyz.widget;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public abstract class RefreshDrawable extends Drawable implements Animatable {
    public RefreshDrawable(Context context, PullRefreshLayout layout) {
    }

    /** How far the content is pulled, 0 to 1 (1 = far enough to refresh). */
    public void setPercent(float percent) {
    }

    public void setColorSchemeColors(int[] colorSchemeColors) {
    }

    /** The content moved by offset pixels. */
    public void offsetTopAndBottom(int offset) {
    }
}
