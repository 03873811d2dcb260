package com.meta.xyx.wallet;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.net.http.OnRequestCallback;
import com.meta.net.http.core.HttpRequest;
import com.meta.net.http.exception.HttpBaseException;
import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.http.HttpApi;
import com.meta.xyx.utils.MetaUserUtil;
import com.meta.xyx.utils.NumberUtil;
import com.meta.xyx.utils.ToastUtil;
import com.meta.xyx.wallet.bean.WithDrawAccount;
import com.meta.xyx.wallet.bean.WithdrawOptionBean;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Withdraw: the cash balance and the amounts that can be withdrawn; picking WeChat or Alipay for the
 * chosen amount goes to the page that confirms it with the SMS code.
 */
public class WithDrawActivity extends BaseActivity implements WithDrawDataCallback {
    public static final String TYPE_WX = "wx";
    public static final String TYPE_ALI = "ali";
    /** The cash income records (a web page), opened by name. */
    static final String CASH_INCOME = "com.meta.xyx.campaign.view.viewimpl.CashIncomeActivity";

    RecyclerView recycler_money_withdraw_option;
    TextView tv_withdraw_money;
    TextView tv_withdraw_all_money;
    TextView tv_withdraw_hint_msg;
    TextView tv_withdraw_today_task_hint;
    RelativeLayout relative_withdraw_task_option;
    RecyclerView recycler_withdraw_task;
    NestedScrollView nested_withdraw_layout;
    TextView tv_withdraw_data_retry;
    ImageView moneyIncomeBack;
    TextView tvMoneyIncomeRecord;
    TextView tvWithdrawHintTitle;
    TextView tvMoneyIncomeWithdraw;
    RelativeLayout relative_withdraw_type;
    LinearLayout lin_withdraw_type_wx;
    LinearLayout llPay;
    ImageView iv_withdraw_wx_icon;
    TextView tv_withdraw_wx_name;
    LinearLayout lin_withdraw_type_ali;
    ImageView iv_withdraw_ali_icon;
    TextView tv_withdraw_ali_name;
    Space space_withdraw_type_holder;
    TextView tv_withdraw_info;
    TextView tv_select;
    TextView tvV3Money;
    TextView tvV3SignMoney;
    LinearLayout llMoneySign3;
    RelativeLayout rlMoney;
    ViewGroup mRecruitGroupView;
    TextView tv_link_alipay_withdraw_act;
    View tv_alipay_withdraw_act_red_point;

    private final List<WithdrawOptionBean.DataBean> mOptions = new ArrayList<>();
    private WithdrawOptionBean.DataBean mSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        ButterKnife.bind(this);
        recycler_money_withdraw_option.setLayoutManager(new GridLayoutManager(this, 3));
        recycler_money_withdraw_option.setAdapter(new OptionAdapter());
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadAccount();
        loadOptions();
    }

    @Override
    protected String setActName() {
        return "提现";
    }

    private void loadAccount() {
        InterfaceDataManager.getUserInfo(MetaUserUtil.getCurrentUser(), new InterfaceDataManager.Callback<MetaUserInfo>() {
            @Override
            public void success(MetaUserInfo data) {
                setWithDrawAccountInfo(data);
            }

            @Override
            public void failed(ErrorMessage errorMessage) {
                setWithDrawAccountError(errorMessage);
            }
        });
    }

    private void loadOptions() {
        HttpRequest.create(HttpApi.API().getWithdrawMissionInfo("CASH")).call(new OnRequestCallback<WithdrawOptionBean>() {
            @Override
            public void onSuccess(WithdrawOptionBean bean) {
                setWithDrawListData(bean.getData());
            }

            @Override
            public void onFailed(HttpBaseException e) {
                setWithDrawListError(ErrorMessage.create(e.getErrorMsg(), e.getErrorType()));
            }
        });
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.money_income_back:
                finish();
                break;
            case R.id.tv_money_income_record:
                startActivity(new Intent().setClassName(this, WithDrawActivity.CASH_INCOME));
                break;
            case R.id.tv_withdraw_data_retry:
                loadOptions();
                break;
            case R.id.lin_withdraw_type_wx:
            case R.id.lin_withdraw_type_ali:
                if (mSelected == null) {
                    ToastUtil.show(this, "请选择提现金额");
                    return;
                }
                Intent intent = new Intent(this, WithDrawEditUserActivity.class);
                intent.putExtra(WithDrawEditUserActivity.EXTRA_AMOUNT, mSelected.getAmount());
                intent.putExtra(WithDrawEditUserActivity.EXTRA_TYPE, view.getId() == R.id.lin_withdraw_type_wx ? TYPE_WX : TYPE_ALI);
                startActivity(intent);
                break;
            default:
        }
    }

    @Override
    public void setWithDrawAccountInfo(MetaUserInfo metaUserInfo) {
        if (metaUserInfo != null && metaUserInfo.getUserBalance() != null) {
            tv_withdraw_money.setText(NumberUtil.convertBranchToChief(Float.parseFloat(metaUserInfo.getUserBalance())));
        }
    }

    @Override
    public void setWithDrawAccountError(ErrorMessage errorMessage) {
        ToastUtil.showToast(errorMessage.getMsg());
    }

    @Override
    public void setWithDrawListData(List<WithdrawOptionBean.DataBean> list) {
        mOptions.clear();
        if (list != null) {
            mOptions.addAll(list);
        }
        tv_withdraw_data_retry.setVisibility(View.GONE);
        recycler_money_withdraw_option.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void setWithDrawListError(ErrorMessage errorMessage) {
        tv_withdraw_data_retry.setVisibility(View.VISIBLE);
    }

    @Override
    public void withdrawFailed(ErrorMessage errorMessage) {
        ToastUtil.showToast(errorMessage.getMsg());
    }

    @Override
    public void withdrawSuccess() {
        loadAccount();
    }

    @Override
    public void wxBindSuccess(WithDrawAccount withDrawAccount) {
    }

    @Override
    public void wxBindFailed(ErrorMessage errorMessage) {
        ToastUtil.showToast(errorMessage.getMsg());
    }

    /** The amounts; the chosen one is marked, those above the balance are greyed. */
    private class OptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            view.setPadding(16, 24, 16, 24);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            WithdrawOptionBean.DataBean option = mOptions.get(position);
            TextView view = (TextView) holder.itemView;
            view.setText(NumberUtil.convertBranchToChief(option.getAmount()) + "元");
            view.setTextColor(option == mSelected ? Color.parseColor("#FF8A00") : option.isEnough() ? Color.BLACK : Color.GRAY);
            view.setOnClickListener(v -> {
                mSelected = option;
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return mOptions.size();
        }
    }
}
