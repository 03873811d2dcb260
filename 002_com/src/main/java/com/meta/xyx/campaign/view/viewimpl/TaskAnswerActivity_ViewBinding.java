/*
 * Connects TaskAnswerActivity's annotated fields and click handler to views found by id under a
 * root view, and undoes that in unbind. The one-argument constructor uses the window's decor view
 * as the root, so it must run after the layout has been set. The back area gets a debouncing click
 * listener that forwards to onViewClicked. Its view is kept so unbind can remove that listener;
 * unbind then clears the target's fields and refuses a second call.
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

public class TaskAnswerActivity_ViewBinding implements Unbinder {
    /**
     * Read by every PatchProxy.isSupport check here, in the same way as in TaskAnswerActivity.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private TaskAnswerActivity target;
    private View rlWithdrawBackView;

    @UiThread
    public TaskAnswerActivity_ViewBinding(TaskAnswerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TaskAnswerActivity_ViewBinding(final TaskAnswerActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the text names the field and method for
        // that error message.
        view = Utils.findRequiredView(source, R.id.rl_withdraw_back, "field 'mIvCashIncomeBack' and method 'onViewClicked'");
        target.mIvCashIncomeBack = Utils.castView(view, R.id.rl_withdraw_back, "field 'mIvCashIncomeBack'", RelativeLayout.class);
        rlWithdrawBackView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been
        // dispatched, so rapid taps do not call onViewClicked repeatedly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                if (PatchProxy.isSupport(new Object[]{clickedView}, this, changeQuickRedirect, false, 872, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{clickedView}, this, changeQuickRedirect, false, 872, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onViewClicked(clickedView);
            }
        });
        // Each remaining lookup both finds and casts, and throws if the view is missing or has
        // another type.
        target.mTvCashIncomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_cash_income_title, "field 'mTvCashIncomeTitle'", TextView.class);
        target.mTvCashIncomeRight = Utils.findRequiredViewAsType(source, R.id.tv_cash_income_right, "field 'mTvCashIncomeRight'", TextView.class);
        target.mWvCashIncome = Utils.findRequiredViewAsType(source, R.id.wv_cash_income, "field 'mWvCashIncome'", MetaWebView.class);
        target.mTvLoadFailPoint = Utils.findRequiredViewAsType(source, R.id.tv_load_fail_point, "field 'mTvLoadFailPoint'", TextView.class);
        target.mRefreshCashIncome = Utils.findRequiredViewAsType(source, R.id.refresh_cash_income, "field 'mRefreshCashIncome'", SwipeRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 871, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 871, null, Void.TYPE);
            return;
        }
        TaskAnswerActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIvCashIncomeBack = null;
        target.mTvCashIncomeTitle = null;
        target.mTvCashIncomeRight = null;
        target.mWvCashIncome = null;
        target.mTvLoadFailPoint = null;
        target.mRefreshCashIncome = null;

        // Removing the listener drops the view's reference to the target, which the anonymous
        // listener holds.
        rlWithdrawBackView.setOnClickListener(null);
        rlWithdrawBackView = null;
    }

}
