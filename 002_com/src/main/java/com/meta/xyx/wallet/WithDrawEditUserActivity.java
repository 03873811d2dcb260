package com.meta.xyx.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.provider.event.WechatLoginStatusEvent;
import com.meta.xyx.tengxun.WxLoginManager;
import com.meta.xyx.utils.NumberUtil;
import com.meta.xyx.utils.ToastUtil;
import com.meta.xyx.wallet.bean.WithDrawAccount;

import butterknife.ButterKnife;
import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Confirms a withdraw: the real name and the phone that gets the SMS code (for Alipay the phone is
 * the account); the server checks the code and the balance and refuses as it says.
 */
public class WithDrawEditUserActivity extends BaseActivity implements WithDrawEditUserViewManager.WithDrawCallback {
    public static final String EXTRA_AMOUNT = "withdraw_amount";
    public static final String EXTRA_TYPE = "withdraw_type";

    TextView tv_withdraw_money;
    TextView tv_withdraw_type_name;
    TextView tv_withdraw_type_ad;
    CircleImageView circle_withdraw_type_user_head;
    TextView tv_withdraw_type_user_name;
    TextView tv_withdraw_type_user_authorize;
    TextView tv_withdraw_realname_hint;
    EditText et_withdraw_input_real_name;
    LinearLayout lin_withdraw_idcard;
    EditText et_withdraw_input_idcard;
    LinearLayout lin_withdraw_phone;
    EditText et_withdraw_input_real_phone;
    TextView tv_binding_phone_status;
    EditText et_withdraw_sms_code;
    TextView tv_withdraw_verify_code;
    TextView tv_withdraw_action;
    TextView tv_link;
    LinearLayout lin_withdraw_code;
    RelativeLayout relative_withdraw_realname;

    private WithDrawEditUserViewManager mViewManager;
    private long mAmount;
    private String mType;
    private String mWxOpenId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_edit_user);
        ButterKnife.bind(this);
        mAmount = getIntent().getLongExtra(EXTRA_AMOUNT, 0);
        mType = getIntent().getStringExtra(EXTRA_TYPE);
        tv_withdraw_money.setText(NumberUtil.convertBranchToChief(mAmount) + "元");
        tv_withdraw_type_name.setText(WithDrawActivity.TYPE_WX.equals(mType) ? "微信" : "支付宝");
        mViewManager = new WithDrawEditUserViewManager(this);
        mViewManager.getAliPayRemoteAdAddress();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** WeChat's answer to the authorize tap: its code binds the WeChat account to withdraw to. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WechatLoginStatusEvent event) {
        if (event.isSuccess()) {
            mViewManager.authorizeWithDrawAccount(event.getCode());
        }
    }

    @Override
    protected String setActName() {
        return "提现信息";
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_withdraw_edit_back:
                finish();
                break;
            case R.id.tv_withdraw_edit_record:
                startActivity(new Intent().setClassName(this, WithDrawActivity.CASH_INCOME));
                break;
            case R.id.tv_withdraw_verify_code:
                String phone = et_withdraw_input_real_phone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast("请输入手机号");
                    return;
                }
                mViewManager.getSmsCode(phone, new InterfaceDataManager.Callback<Boolean>() {
                    @Override
                    public void success(Boolean sent) {
                        tv_withdraw_verify_code.setText(R.string.get_verify_code_again);
                        ToastUtil.showToast("验证码已发送");
                    }

                    @Override
                    public void failed(ErrorMessage errorMessage) {
                        ToastUtil.showToast(errorMessage == null || TextUtils.isEmpty(errorMessage.getMsg()) ? "验证码发送失败" : errorMessage.getMsg());
                    }
                });
                break;
            case R.id.tv_withdraw_action:
                withdraw();
                break;
            case R.id.relative_withdraw_authorize:
                new WxLoginManager(this, true).wxLogin();
                break;
            default:
        }
    }

    private void withdraw() {
        String name = et_withdraw_input_real_name.getText().toString().trim();
        String phone = et_withdraw_input_real_phone.getText().toString().trim();
        String code = et_withdraw_sms_code.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            ToastUtil.showToast("请填写姓名、手机号和验证码");
            return;
        }
        String cash = String.valueOf(mAmount);
        if (WithDrawActivity.TYPE_WX.equals(mType)) {
            mViewManager.withDrawWithWx(name, mWxOpenId, cash, phone, code, phone, (int) mAmount, "");
        } else {
            mViewManager.withDrawWithAliPay(name, phone, cash, phone, code, phone, (int) mAmount, "");
        }
    }

    @Override
    public void showAliPayAdAddress(String address) {
        tv_withdraw_type_ad.setVisibility(TextUtils.isEmpty(address) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void withdrawFailed(ErrorMessage errorMessage) {
        ToastUtil.showToast(errorMessage == null || TextUtils.isEmpty(errorMessage.getMsg()) ? "提现失败" : errorMessage.getMsg());
    }

    @Override
    public void withdrawSuccess() {
        Intent intent = new Intent(this, WithDrawAcceptActivity.class);
        intent.putExtra(EXTRA_AMOUNT, mAmount);
        intent.putExtra(EXTRA_TYPE, mType);
        intent.putExtra(WithDrawAcceptActivity.EXTRA_NAME, et_withdraw_input_real_name.getText().toString().trim());
        intent.putExtra(WithDrawAcceptActivity.EXTRA_ACCOUNT, et_withdraw_input_real_phone.getText().toString().trim());
        startActivity(intent);
        finish();
    }

    @Override
    public void wxBindFailed(ErrorMessage errorMessage) {
    }

    @Override
    public void wxBindSuccess(WithDrawAccount withDrawAccount) {
        mWxOpenId = withDrawAccount.getData().getV();
    }
}
