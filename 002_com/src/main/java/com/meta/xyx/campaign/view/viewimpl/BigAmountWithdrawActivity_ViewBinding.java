/*
 * Binds the views of BigAmountWithdrawActivity's layout to that activity's fields using
 * ButterKnife, and sends clicks on four of those views to target.onViewClick. The constructor
 * looks up and casts every view, storing each one on the target; unbind later clears those fields
 * and removes the listeners. The target and the four clickable views are held in fields so that
 * unbind can undo exactly what the constructor set up. Create the binding only after the
 * activity's layout is in place, and call unbind at most once.
 */
package com.meta.xyx.campaign.view.viewimpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meta.xyx.R;

public class BigAmountWithdrawActivity_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind, which uses this field to detect that the bindings are already
	 * cleared.
	 */
	private BigAmountWithdrawActivity target;

	/**
	 * These four fields keep the views that received click listeners, so unbind can detach the
	 * listeners after the target's own fields have been nulled.
	 */
	private View view2131297408;
	private View view2131297670;
	private View view2131296405;
	private View view2131297869;

	@UiThread
	public BigAmountWithdrawActivity_ViewBinding(BigAmountWithdrawActivity target) {
		// Searches from the window's decor view, so the activity's content view must already be
		// set; otherwise each required lookup below throws.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public BigAmountWithdrawActivity_ViewBinding(final BigAmountWithdrawActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the id is not found under source, and puts the quoted
		// description in that error; castView then checks that the view is a RelativeLayout.
		view = Utils.findRequiredView(source, R.id.rl_withdraw_back, "field 'mIvCashIncomeBack' and method 'onViewClick'");
		target.mIvCashIncomeBack = Utils.castView(view, R.id.rl_withdraw_back, "field 'mIvCashIncomeBack'", RelativeLayout.class);
		view2131297408 = view;
		// DebouncingOnClickListener drops rapid repeat clicks. All four clickable views call the
		// same target.onViewClick, which must tell them apart by the clicked view, for example by
		// its id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClick(clickedView);
			}
		});
		// Views that need a field but no listener are found and cast in one step.
		target.mTvCashIncomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_cash_income_title, "field 'mTvCashIncomeTitle'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_cash_income_right, "field 'mTvCashIncomeRight' and method 'onViewClick'");
		target.mTvCashIncomeRight = Utils.castView(view, R.id.tv_cash_income_right, "field 'mTvCashIncomeRight'", TextView.class);
		view2131297670 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClick(clickedView);
			}
		});
		target.mRbWxWithdraw = Utils.findRequiredViewAsType(source, R.id.rb_wx_withdraw, "field 'mRbWxWithdraw'", RadioButton.class);
		target.mRbZfbWithdraw = Utils.findRequiredViewAsType(source, R.id.rb_zfb_withdraw, "field 'mRbZfbWithdraw'", RadioButton.class);
		target.mRgWithdrawMonthSelect = Utils.findRequiredViewAsType(source, R.id.rg_withdraw_month_select, "field 'mRgWithdrawMonthSelect'", RadioGroup.class);
		target.mLlZfbLinearlayout = Utils.findRequiredViewAsType(source, R.id.ll_zfb_linearlayout, "field 'mLlZfbLinearlayout'", LinearLayout.class);
		target.mLlWxLinearlayout = Utils.findRequiredViewAsType(source, R.id.ll_wx_linearlayout, "field 'mLlWxLinearlayout'", LinearLayout.class);
		target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
		target.mEtZfbAccountNumber = Utils.findRequiredViewAsType(source, R.id.et_zfb_account_number, "field 'mEtZfbAccountNumber'", EditText.class);
		target.mEtWxAccountNumber = Utils.findRequiredViewAsType(source, R.id.et_wx_account_number, "field 'mEtWxAccountNumber'", EditText.class);
		target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
		view = Utils.findRequiredView(source, R.id.btn_confirm_withdraw, "field 'mBtnConfirmWithdraw' and method 'onViewClick'");
		target.mBtnConfirmWithdraw = Utils.castView(view, R.id.btn_confirm_withdraw, "field 'mBtnConfirmWithdraw'", Button.class);
		view2131296405 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClick(clickedView);
			}
		});
		target.mTvBigAmount = Utils.findRequiredViewAsType(source, R.id.tv_big_amount, "field 'mTvBigAmount'", TextView.class);
		target.mRbWithdrawMoneyOne = Utils.findRequiredViewAsType(source, R.id.rb_withdraw_money_one, "field 'mRbWithdrawMoneyOne'", RadioButton.class);
		target.lin_withdraw_verify = Utils.findRequiredViewAsType(source, R.id.lin_withdraw_verify, "field 'lin_withdraw_verify'", LinearLayout.class);
		target.et_withdraw_sms_code = Utils.findRequiredViewAsType(source, R.id.et_withdraw_sms_code, "field 'et_withdraw_sms_code'", EditText.class);
		view = Utils.findRequiredView(source, R.id.tv_withdraw_verify_code, "field 'tv_withdraw_verify_code' and method 'onViewClick'");
		target.tv_withdraw_verify_code = Utils.castView(view, R.id.tv_withdraw_verify_code, "field 'tv_withdraw_verify_code'", TextView.class);
		view2131297869 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClick(clickedView);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		BigAmountWithdrawActivity target = this.target;
		// A second unbind, or an unbind after a failed clear, throws instead of silently doing
		// nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The target is nulled before any field is cleared, so the already-cleared check above
		// also catches a reentrant call.
		this.target = null;

		target.mIvCashIncomeBack = null;
		target.mTvCashIncomeTitle = null;
		target.mTvCashIncomeRight = null;
		target.mRbWxWithdraw = null;
		target.mRbZfbWithdraw = null;
		target.mRgWithdrawMonthSelect = null;
		target.mLlZfbLinearlayout = null;
		target.mLlWxLinearlayout = null;
		target.mEtName = null;
		target.mEtZfbAccountNumber = null;
		target.mEtWxAccountNumber = null;
		target.mEtPhone = null;
		target.mBtnConfirmWithdraw = null;
		target.mTvBigAmount = null;
		target.mRbWithdrawMoneyOne = null;
		target.lin_withdraw_verify = null;
		target.et_withdraw_sms_code = null;
		target.tv_withdraw_verify_code = null;

		// Removing each listener drops the anonymous listener's reference to the target, so these
		// views no longer keep the activity reachable.
		view2131297408.setOnClickListener(null);
		view2131297408 = null;
		view2131297670.setOnClickListener(null);
		view2131297670 = null;
		view2131296405.setOnClickListener(null);
		view2131296405 = null;
		view2131297869.setOnClickListener(null);
		view2131297869 = null;
	}
}
