package com.meta.xyx.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meta.xyx.R;
import com.meta.xyx.adapter.HorizontalGameListAdapter;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.bean.DispatcherGameListInfo;

/**
 * My income: the cash and gold balances, the gold that buys one yuan, gold turned into cash through
 * {@link MyIncomeDialogHelper}, and the ways on to the withdraw page and the cash and gold income pages.
 */
public class MyIncomeActivity extends BaseActivity implements MyIncomeDataCallback, MyIncomeDialogHelper.OnMyIncomeDialogListener {
    /** The gold income records (a web page), opened by name. */
    static final String GOLD_INCOME = "com.meta.xyx.campaign.view.viewimpl.GoldIncomeActivity";

    TextView tv_wallet_money;
    TextView tv_wallet_gold;
    TextView tv_wallet_money_share;
    TextView tv_wall_convert_gold;
    TextView tv_wallet_gold_rate;
    TextView mBigCloudHintTv;
    RelativeLayout rl_redpacket_bg;
    TextView tv_wallet_redpacket;
    TextView tv_wallet_redpacket_convert;
    TextView tv_wallet_redpacket_rate;
    RecyclerView rv_game_list_view;
    TextView tv_game_list_title;

    private MyIncomeViewManager mViewManager;
    private MyIncomeDialogHelper mDialogHelper;
    private String mGold;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_income);
        ButterKnife.bind(this);
        mDialogHelper = new MyIncomeDialogHelper(this);
        mDialogHelper.setOnMyIncomeDialogListener(this);
        rv_game_list_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mViewManager = new MyIncomeViewManager(this, this);
        mViewManager.getGoldConvertExchangeRate();
        mViewManager.getShareInfo();
        mViewManager.getGameList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mViewManager.getWallerInfo();
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.my_income_back:
                backThActivity();
                break;
            case R.id.tv_wallet_gold_convert:
                if (TextUtils.isEmpty(mGold) || !TextUtils.isDigitsOnly(mGold)) {
                    return;
                }
                mDialogHelper.setGoldData(mGold);
                mDialogHelper.show(view);
                break;
            case R.id.tv_wallet_money_withdraw:
            case R.id.tv_wx_big_cloud_hint:
                startThActivityByIntent(new Intent(this, WithDrawActivity.class).putExtra("cash_type", "CASH"));
                break;
            case R.id.tv_wallet_money_detail:
            case R.id.iv_wallet_money_right_row:
                startThActivityByIntent(new Intent().setClassName(this, WithDrawActivity.CASH_INCOME));
                break;
            case R.id.tv_wallet_gold_detail:
            case R.id.iv_wallet_gold_right_row:
                startThActivityByIntent(new Intent().setClassName(this, GOLD_INCOME));
                break;
            default:
                break;
        }
    }

    @Override
    public void onDialogDone() {
        mViewManager.goldConvertMoney();
    }

    @Override
    public void getWalletGold(String gold) {
        mGold = gold;
        tv_wallet_gold.setText(gold);
    }

    @Override
    public void getWalletMoney(String money) {
        tv_wallet_money.setText(money);
    }

    @Override
    public void shareWalletMaxCash(String cash) {
        tv_wallet_money_share.setText(cash);
    }

    @Override
    public void getPartnerCurrency(String currency) {
        tv_wallet_redpacket.setText(currency);
    }

    @Override
    public void getWalletGoldExChangeRate(long rate) {
        tv_wallet_gold_rate.setText(rate + "金币=1元");
        // The dialog counts gold per fen.
        mDialogHelper.setConvertRatio(Math.max(1, rate / 100));
    }

    @Override
    public void shareWalletGold(String gold) {
    }

    @Override
    public void hasScratchGrandPrize(int status) {
    }

    @Override
    public void hasCoffersPrize(int status) {
    }

    @Override
    public void getGameList(DispatcherGameListInfo gameListInfo) {
        if (gameListInfo != null && gameListInfo.getData() != null && !gameListInfo.getData().isEmpty()) {
            tv_game_list_title.setVisibility(View.VISIBLE);
            rv_game_list_view.setAdapter(new HorizontalGameListAdapter(this, gameListInfo.getData(), true));
        }
    }

    @Override
    protected String setActName() {
        return "我的收益";
    }
}
