package com.meta.xyx.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.utils.NumberUtil;

import butterknife.ButterKnife;

/**
 * A withdraw request was accepted: the amount, where it goes, and that it waits to be paid.
 */
public class WithDrawAcceptActivity extends BaseActivity {
    public static final String EXTRA_NAME = "withdraw_name";
    public static final String EXTRA_ACCOUNT = "withdraw_account";

    TextView tv_withdraw_accept_money;
    TextView tv_withdraw_success_hint;
    TextView tv_withdraw_accept_account_name;
    TextView tv_withdraw_accept_account;
    TextView mBigWithdrawDescriptionTv;
    TextView mWithdrawProgressHint;
    TextView mWithdrawProgressBottomHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_accept);
        ButterKnife.bind(this);
        tv_withdraw_accept_money.setText(NumberUtil.convertBranchToChief(getIntent().getLongExtra(WithDrawEditUserActivity.EXTRA_AMOUNT, 0)) + "元");
        tv_withdraw_accept_account_name.setText(getIntent().getStringExtra(EXTRA_NAME));
        tv_withdraw_accept_account.setText(getIntent().getStringExtra(EXTRA_ACCOUNT));
        tv_withdraw_success_hint.setText("提现申请已提交");
        mWithdrawProgressHint.setText("等待到账");
    }

    @Override
    protected String setActName() {
        return "提现成功";
    }

    public void onClick(View view) {
        finish();
    }
}
