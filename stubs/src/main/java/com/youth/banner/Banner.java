// Stand-in for Banner 1.4's com.youth.banner.Banner, which no registry serves: the banner view that a
// layout holds (no present code gives it images).
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class Banner extends FrameLayout {
    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
