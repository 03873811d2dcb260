/*
 * Wires the close image into the activity's field and clears it again on unbind; the one-argument
 * constructor searches the window's decor view, the other a given view.
 */
package com.meta.xyx.viewimpl.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meta.xyx.R;

public class WechatTimelineShareGuideActivity_ViewBinding implements Unbinder {
    private WechatTimelineShareGuideActivity target;

    @UiThread
    public WechatTimelineShareGuideActivity_ViewBinding(WechatTimelineShareGuideActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WechatTimelineShareGuideActivity_ViewBinding(WechatTimelineShareGuideActivity target, View source) {
        this.target = target;

        // Throws, naming field 'close', if the id is missing or not an ImageView.
        target.close = Utils.findRequiredViewAsType(source, R.id.wx_share_guide_close, "field 'close'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WechatTimelineShareGuideActivity target = this.target;
        // Unbinding twice throws, since the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.close = null;
    }
}
