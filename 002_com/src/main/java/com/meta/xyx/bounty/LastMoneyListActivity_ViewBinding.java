/*
 * Assigns each @BindView field of LastMoneyListActivity from the activity's view tree and sets
 * them all back to null on unbind. The one-argument constructor searches from the window's decor
 * view, which holds the layout only after setContentView has run, so onCreate binds after setting
 * its content. ButterKnife's findRequiredViewAsType throws if an id is absent or its view has
 * another type.
 */
package com.meta.xyx.bounty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meta.getui.R;

public class LastMoneyListActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private LastMoneyListActivity target;

    @UiThread
    public LastMoneyListActivity_ViewBinding(LastMoneyListActivity target) {
        // Delegates to the two-argument constructor with the window's decor view as the root of
        // every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LastMoneyListActivity_ViewBinding(LastMoneyListActivity target, View source) {
        this.target = target;

        // The imported R here is com.meta.getui.R, so tv_title comes from that module while every
        // other id below is qualified with com.meta.xyx.R, matching the annotations on the
        // activity.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivTitle = Utils.findRequiredViewAsType(source, com.meta.xyx.R.id.iv_title, "field 'ivTitle'", ImageView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, com.meta.xyx.R.id.tv_right, "field 'tvRight'", TextView.class);
        target.tvRightShare = Utils.findRequiredViewAsType(source, com.meta.xyx.R.id.tv_right_share, "field 'tvRightShare'", TextView.class);
        target.ibShare = Utils.findRequiredViewAsType(source, com.meta.xyx.R.id.ib_share, "field 'ibShare'", ImageButton.class);
        target.ibShortcut = Utils.findRequiredViewAsType(source, com.meta.xyx.R.id.ib_shortcut, "field 'ibShortcut'", ImageButton.class);
        target.ibRing = Utils.findRequiredViewAsType(source, com.meta.xyx.R.id.ib_ring, "field 'ibRing'", ImageView.class);
        target.saveTv = Utils.findRequiredViewAsType(source, com.meta.xyx.R.id.save_tv, "field 'saveTv'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, com.meta.xyx.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appbarlayout = Utils.findRequiredViewAsType(source, com.meta.xyx.R.id.appbarlayout, "field 'appbarlayout'", AppBarLayout.class);
        target.gameTablayout = Utils.findRequiredViewAsType(source, com.meta.xyx.R.id.game_tablayout, "field 'gameTablayout'", XTabLayout.class);
        target.gameViewpager = Utils.findRequiredViewAsType(source, com.meta.xyx.R.id.game_viewpager, "field 'gameViewpager'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LastMoneyListActivity target = this.target;
        // Unbinding twice throws; the first call drops the target reference and then clears each
        // view field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivTitle = null;
        target.tvRight = null;
        target.tvRightShare = null;
        target.ibShare = null;
        target.ibShortcut = null;
        target.ibRing = null;
        target.saveTv = null;
        target.toolbar = null;
        target.appbarlayout = null;
        target.gameTablayout = null;
        target.gameViewpager = null;
    }
}
