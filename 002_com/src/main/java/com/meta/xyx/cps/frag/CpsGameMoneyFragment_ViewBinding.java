package com.meta.xyx.cps.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meta.xyx.R;

/**
 * Binds CpsGameMoneyFragment's header, hot-game and played-game views from source (ButterKnife's
 * shape). Each lookup throws if the view is missing or has another type.
 */
public class CpsGameMoneyFragment_ViewBinding implements Unbinder {
    private CpsGameMoneyFragment target;

    @UiThread
    public CpsGameMoneyFragment_ViewBinding(CpsGameMoneyFragment target, View source) {
        this.target = target;
        target.ivAppGmmBack = Utils.findRequiredViewAsType(source, R.id.iv_app_gmm_back, "field 'ivAppGmmBack'", ImageView.class);
        target.tvAppGmmHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_app_gmm_header_title, "field 'tvAppGmmHeaderTitle'", TextView.class);
        target.clAppGmmHeader = Utils.findRequiredViewAsType(source, R.id.cl_app_gmm_header, "field 'clAppGmmHeader'", ConstraintLayout.class);
        target.tvAppGmmHotGame = Utils.findRequiredViewAsType(source, R.id.tv_app_gmm_hot_game, "field 'tvAppGmmHotGame'", TextView.class);
        target.tvAppGmmHotNotNotice = Utils.findRequiredViewAsType(source, R.id.tv_app_gmm_hot_not_notice, "field 'tvAppGmmHotNotNotice'", TextView.class);
        target.rvAppGmmHotGame = Utils.findRequiredViewAsType(source, R.id.rv_app_gmm_hot_game, "field 'rvAppGmmHotGame'", RecyclerView.class);
        target.tvAppGmmHistoryGame = Utils.findRequiredViewAsType(source, R.id.tv_app_gmm_history_game, "field 'tvAppGmmHistoryGame'", TextView.class);
        target.tvAppGmmHisNotNotice = Utils.findRequiredViewAsType(source, R.id.tv_app_gmm_his_not_notice, "field 'tvAppGmmHisNotNotice'", TextView.class);
        target.rvAppGmmHistoryGame = Utils.findRequiredViewAsType(source, R.id.rv_app_gmm_history_game, "field 'rvAppGmmHistoryGame'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CpsGameMoneyFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.ivAppGmmBack = null;
        target.tvAppGmmHeaderTitle = null;
        target.clAppGmmHeader = null;
        target.tvAppGmmHotGame = null;
        target.tvAppGmmHotNotNotice = null;
        target.rvAppGmmHotGame = null;
        target.tvAppGmmHistoryGame = null;
        target.tvAppGmmHisNotNotice = null;
        target.rvAppGmmHistoryGame = null;
    }
}
