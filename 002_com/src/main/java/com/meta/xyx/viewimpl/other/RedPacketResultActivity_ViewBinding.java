/*
 * Binds the red-packet result screen's seven views into the activity's fields and clears them on
 * unbind. The one-argument constructor searches the window's decor view, so it only works after
 * the content view has been set. Lookups throw when an id is missing or a view has the wrong
 * class.
 */
package com.meta.xyx.viewimpl.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meta.xyx.R;
import com.meta.xyx.widgets.RoundedImageView;

public class RedPacketResultActivity_ViewBinding implements Unbinder {
    private RedPacketResultActivity target;

    @UiThread
    public RedPacketResultActivity_ViewBinding(RedPacketResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RedPacketResultActivity_ViewBinding(RedPacketResultActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.iv_profile_pic = Utils.findRequiredViewAsType(source, R.id.item_profile_pic, "field 'iv_profile_pic'", RoundedImageView.class);
        target.tvUsername = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'tvUsername'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.red_packet_amount, "field 'tvAmount'", TextView.class);
        target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.red_packet_subtitle, "field 'tvSubtitle'", TextView.class);
        target.tvRule = Utils.findRequiredViewAsType(source, R.id.red_packet_rule, "field 'tvRule'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RedPacketResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this.target first makes a second unbind call throw instead of repeating the
        // clearing.
        this.target = null;

        target.toolbar = null;
        target.tvTitle = null;
        target.iv_profile_pic = null;
        target.tvUsername = null;
        target.tvAmount = null;
        target.tvSubtitle = null;
        target.tvRule = null;
    }
}
