/*
 * Connects CashIncomeActivity's fields to views found under a root view and sends clicks from the
 * back container and right-hand text to onViewClicked. unbind later clears those fields and click
 * listeners.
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

import com.meta.xyx.R;
import com.meta.xyx.view.webview.MetaWebView;

public class CashIncomeActivity_ViewBinding implements Unbinder {
  private CashIncomeActivity target;

  /**
   * Both click-bound views are kept so unbind can detach their listeners.
   */
  private View view2131297408;

  private View view2131297670;

  @UiThread
  public CashIncomeActivity_ViewBinding(CashIncomeActivity target) {
    // Uses the activity window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashIncomeActivity_ViewBinding(final CashIncomeActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field and method when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.rl_withdraw_back, "field 'mIvCashIncomeBack' and method 'onViewClicked'");
    target.mIvCashIncomeBack = Utils.castView(view, R.id.rl_withdraw_back, "field 'mIvCashIncomeBack'", RelativeLayout.class);
    view2131297408 = view;
    // The debouncing listener drops repeat clicks that arrive before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvCashIncomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_cash_income_title, "field 'mTvCashIncomeTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cash_income_right, "field 'mTvCashIncomeRight' and method 'onViewClicked'");
    target.mTvCashIncomeRight = Utils.castView(view, R.id.tv_cash_income_right, "field 'mTvCashIncomeRight'", TextView.class);
    view2131297670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mWvCashIncome = Utils.findRequiredViewAsType(source, R.id.wv_cash_income, "field 'mWvCashIncome'", MetaWebView.class);
    target.mTvLoadFailPoint = Utils.findRequiredViewAsType(source, R.id.tv_load_fail_point, "field 'mTvLoadFailPoint'", TextView.class);
    target.mRefreshCashIncome = Utils.findRequiredViewAsType(source, R.id.refresh_cash_income, "field 'mRefreshCashIncome'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashIncomeActivity target = this.target;
    // A second unbind throws, because target was already nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCashIncomeBack = null;
    target.mTvCashIncomeTitle = null;
    target.mTvCashIncomeRight = null;
    target.mWvCashIncome = null;
    target.mTvLoadFailPoint = null;
    target.mRefreshCashIncome = null;

    view2131297408.setOnClickListener(null);
    view2131297408 = null;
    view2131297670.setOnClickListener(null);
    view2131297670 = null;
  }
}
