package com.meta.xyx.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.meta.xyx.R;

/**
 * Binds the views of VerticalGameListAdapter$ViewHolder (ButterKnife's form: each view is looked up once in the source view).
 */
public class VerticalGameListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private VerticalGameListAdapter.ViewHolder target;

    @UiThread
    public VerticalGameListAdapter$ViewHolder_ViewBinding(final VerticalGameListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, com.meta.getui.R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
        target.rvTags = Utils.findRequiredViewAsType(source, R.id.rv_tags, "field 'rvTags'", RecyclerView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
        target.tvGo = Utils.findRequiredViewAsType(source, R.id.tv_go, "field 'tvGo'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VerticalGameListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv = null;
        target.tvTitle = null;
        target.tvIntro = null;
        target.rvTags = null;
        target.tvDes = null;
        target.tvGo = null;
    }
}
