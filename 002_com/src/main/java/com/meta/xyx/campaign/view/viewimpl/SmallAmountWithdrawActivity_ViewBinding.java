/*
 * Binds the small-amount withdrawal screen's views from a root view into the activity's fields and
 * sends clicks on four of them to the activity's onViewClick. Binding happens entirely in the
 * constructor; unbind later clears every bound field and detaches the four click listeners. The
 * four clickable views are also kept in this object's own fields so that unbind can reach them
 * after the activity's references are gone. Each lookup is a required one, so a missing ID fails
 * at bind time instead of leaving a null field.
 */
package com.meta.xyx.campaign.view.viewimpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meta.xyx.R;

public class SmallAmountWithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private SmallAmountWithdrawActivity target;

  /**
   * The four clickable views are held only so unbind can remove their listeners.
   */
  private View rlWithdrawBackView;

  private View tvCashIncomeRightView;

  private View btnConfirmWithdrawView;

  private View tvWithdrawVerifyCodeView;

  @UiThread
  public SmallAmountWithdrawActivity_ViewBinding(SmallAmountWithdrawActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmallAmountWithdrawActivity_ViewBinding(final SmallAmountWithdrawActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field and method and is used in the error raised if this ID
    // is absent from the layout.
    view = Utils.findRequiredView(source, R.id.rl_withdraw_back, "field 'mIvCashIncomeBack' and method 'onViewClick'");
    target.mIvCashIncomeBack = Utils.castView(view, R.id.rl_withdraw_back, "field 'mIvCashIncomeBack'", RelativeLayout.class);
    rlWithdrawBackView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous click has
    // finished dispatching, so a fast double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mTvCashIncomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_cash_income_title, "field 'mTvCashIncomeTitle'", TextView.class);
    // Same pattern as the back view: look up, cast, remember for unbind, attach a debounced click.
    view = Utils.findRequiredView(source, R.id.tv_cash_income_right, "field 'mTvCashIncomeRight' and method 'onViewClick'");
    target.mTvCashIncomeRight = Utils.castView(view, R.id.tv_cash_income_right, "field 'mTvCashIncomeRight'", TextView.class);
    tvCashIncomeRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mLlZfbLinearlayout = Utils.findRequiredViewAsType(source, R.id.ll_zfb_linearlayout, "field 'mLlZfbLinearlayout'", LinearLayout.class);
    target.mLlWxLinearlayout = Utils.findRequiredViewAsType(source, R.id.ll_wx_linearlayout, "field 'mLlWxLinearlayout'", LinearLayout.class);
    target.mRgWithdrawMonthSelect = Utils.findRequiredViewAsType(source, R.id.rg_withdraw_month_select, "field 'mRgWithdrawMonthSelect'", RadioGroup.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtZfbAccountNumber = Utils.findRequiredViewAsType(source, R.id.et_zfb_account_number, "field 'mEtZfbAccountNumber'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtWxAccountNumber = Utils.findRequiredViewAsType(source, R.id.et_wx_account_number, "field 'mEtWxAccountNumber'", EditText.class);
    target.mEtWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.et_withdraw_money, "field 'mEtWithdrawMoney'", EditText.class);
    // Confirm button also routes to onViewClick, so that method must tell the views apart by the
    // view it receives.
    view = Utils.findRequiredView(source, R.id.btn_confirm_withdraw, "field 'mBtnConfirmWithdraw' and method 'onViewClick'");
    target.mBtnConfirmWithdraw = Utils.castView(view, R.id.btn_confirm_withdraw, "field 'mBtnConfirmWithdraw'", Button.class);
    btnConfirmWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mTvSmallAmount = Utils.findRequiredViewAsType(source, R.id.tv_small_amount, "field 'mTvSmallAmount'", TextView.class);
    target.mTvMoneyNotice = Utils.findRequiredViewAsType(source, R.id.tv_money_notice, "field 'mTvMoneyNotice'", TextView.class);
    target.lin_withdraw_verify = Utils.findRequiredViewAsType(source, R.id.lin_withdraw_verify, "field 'lin_withdraw_verify'", LinearLayout.class);
    target.et_withdraw_sms_code = Utils.findRequiredViewAsType(source, R.id.et_withdraw_sms_code, "field 'et_withdraw_sms_code'", EditText.class);
    // The verification-code text view is clickable too and shares the same onViewClick handler.
    view = Utils.findRequiredView(source, R.id.tv_withdraw_verify_code, "field 'tv_withdraw_verify_code' and method 'onViewClick'");
    target.tv_withdraw_verify_code = Utils.castView(view, R.id.tv_withdraw_verify_code, "field 'tv_withdraw_verify_code'", TextView.class);
    tvWithdrawVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallAmountWithdrawActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even if a later step fails this binding counts as unbound.
    this.target = null;

    // Nulling the activity's fields stops the activity from keeping these views reachable.
    target.mIvCashIncomeBack = null;
    target.mTvCashIncomeTitle = null;
    target.mTvCashIncomeRight = null;
    target.mLlZfbLinearlayout = null;
    target.mLlWxLinearlayout = null;
    target.mRgWithdrawMonthSelect = null;
    target.mEtName = null;
    target.mEtZfbAccountNumber = null;
    target.mEtPhone = null;
    target.mEtWxAccountNumber = null;
    target.mEtWithdrawMoney = null;
    target.mBtnConfirmWithdraw = null;
    target.mTvSmallAmount = null;
    target.mTvMoneyNotice = null;
    target.lin_withdraw_verify = null;
    target.et_withdraw_sms_code = null;
    target.tv_withdraw_verify_code = null;

    // Removing each listener drops the anonymous listener, which holds a reference to the
    // activity.
    rlWithdrawBackView.setOnClickListener(null);
    rlWithdrawBackView = null;
    tvCashIncomeRightView.setOnClickListener(null);
    tvCashIncomeRightView = null;
    btnConfirmWithdrawView.setOnClickListener(null);
    btnConfirmWithdrawView = null;
    tvWithdrawVerifyCodeView.setOnClickListener(null);
    tvWithdrawVerifyCodeView = null;
  }
}
