/*
 * Butter Knife binding that fills GoldIncomeActivity's six view fields and forwards clicks on the
 * back layout to onViewClick along with the clicked view. The back layout is looked up once as a
 * plain View, cast for its field and kept for unbind. The click handler and unbind each let
 * PatchProxy take over when a patch claims them. unbind nulls target before clearing the fields,
 * so calling it twice throws IllegalStateException.
 */
package com.meta.xyx.campaign.view.viewimpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;
import com.meta.xyx.view.webview.MetaWebView;

public class GoldIncomeActivity_ViewBinding implements Unbinder {
    /**
     * Patch hook passed to PatchProxy before each method body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private GoldIncomeActivity target;

    /**
     * Kept so unbind can remove the click listener it installed.
     */
    private View rlWithdrawBackView;

    @UiThread
    public GoldIncomeActivity_ViewBinding(GoldIncomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoldIncomeActivity_ViewBinding(final GoldIncomeActivity target, View source) {
        this.target = target;

        View view;
        // One view serves both a field and a click method, so the lookup text names both; a
        // missing id throws with that text.
        view = Utils.findRequiredView(source, R.id.rl_withdraw_back, "field 'mRlWithdrawBack' and method 'onViewClick'");
        // castView throws if the view found is not a RelativeLayout.
        target.mRlWithdrawBack = Utils.castView(view, R.id.rl_withdraw_back, "field 'mRlWithdrawBack'", RelativeLayout.class);
        rlWithdrawBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect; 
            @Override
            public void doClick(View p0) {
                // When a patch claims this method, its dispatch replaces the call to onViewClick.
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 852, new Class[]{View.class}, Void.TYPE)){
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 852, new Class[]{View.class}, Void.TYPE);
                }else {
                    // p0 is the back layout itself, which onViewClick then checks by id.
                    target.onViewClick(p0);
                }
            }
        });
        target.mTvCashIncomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_cash_income_title, "field 'mTvCashIncomeTitle'", TextView.class);
        target.mTvCashIncomeRight = Utils.findRequiredViewAsType(source, R.id.tv_cash_income_right, "field 'mTvCashIncomeRight'", TextView.class);
        // The field is typed MetaWebView, so the layout element must be that class or a subclass
        // of it, or the lookup throws.
        target.mWvGoldIncome = Utils.findRequiredViewAsType(source, R.id.wv_gold_income, "field 'mWvGoldIncome'", MetaWebView.class);
        target.mTvLoadFailPoint = Utils.findRequiredViewAsType(source, R.id.tv_load_fail_point, "field 'mTvLoadFailPoint'", TextView.class);
        target.mRefreshGoldIncome = Utils.findRequiredViewAsType(source, R.id.refresh_gold_income, "field 'mRefreshGoldIncome'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 851, null, Void.TYPE)){
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 851, null, Void.TYPE);
            return;
        }
        GoldIncomeActivity target = this.target;
        // Guards against a second unbind after target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlWithdrawBack = null;
        target.mTvCashIncomeTitle = null;
        target.mTvCashIncomeRight = null;
        target.mWvGoldIncome = null;
        target.mTvLoadFailPoint = null;
        target.mRefreshGoldIncome = null;

        // Detaching the listener stops the back layout from holding the handler, which captures
        // the activity.
        rlWithdrawBackView.setOnClickListener(null);
        rlWithdrawBackView = null;
    }
}
