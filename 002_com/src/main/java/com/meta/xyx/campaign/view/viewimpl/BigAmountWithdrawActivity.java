/*
 * Screen that collects a withdrawal form (name, the "wx" or "zfb" payout choice, phone, SMS code),
 * checks it, and passes it to BigAmountWithdrawViewManager, which reports back through the
 * BigAmountWithdrawDataCallback methods. The first confirm, while the verify row is hidden, only
 * asks for an SMS code. Its success reveals the row and starts a 60-second countdown, so the next
 * confirm sends the code. A "zfb" request is submitted at once. A "wx" request first starts WeChat
 * login, and the broadcast receiver turns the returned code into user info and shows a
 * confirmation dialog whose confirm submits with the openid. mForwardInfo, built by
 * checkInputInfo, and currentWeChatOpenId, set by the receiver, carry state between these steps.
 */
package com.meta.xyx.campaign.view.viewimpl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.bean.WXUserInfoBean;
import com.meta.xyx.bean.event.ReLoginEvent;
import com.meta.xyx.bean.event.ReloadCashEvent;
import com.meta.xyx.bean.event.UpdateUserInfoEvent;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.campaign.bean.ForwardInfo;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.provider.router.ActivityRouter;
import com.meta.xyx.tengxun.WxLoginManager;
import com.meta.xyx.utils.ActivityGotoUtil;
import com.meta.xyx.utils.BottomDialogHelper;
import com.meta.xyx.utils.Constants;
import com.meta.xyx.utils.DeviceUtil;
import com.meta.xyx.utils.DialogHelper;
import com.meta.xyx.utils.GlideUtils;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.MetaUserUtil;
import com.meta.xyx.utils.NumberUtil;
import com.meta.xyx.utils.ToastUtil;
import com.meta.xyx.utils.WechatInfoUtil;
import com.meta.xyx.utils.view.BottomAnimDialog;
import com.meta.xyx.viewimpl.personalcenter.PersonalCenterActivity;
import core.meta.metaapp.notice.XEvent;
import com.meta.xyx.xevent.XEventClient;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tendcloud.appcpa.TalkingDataAppCpa;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.regex.PatternSyntaxException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view manager's result callback and as the click listener for both dialog helper
 * types, so one instance owns every step of the flow.
 */
public class BigAmountWithdrawActivity extends BaseActivity implements BigAmountWithdrawDataCallback, BottomDialogHelper.OnBottomDialogClickListener
        , DialogHelper.OnDialogHelperClickListener
{

    @BindView(R.id.rl_withdraw_back)
    RelativeLayout mIvCashIncomeBack;
    @BindView(R.id.tv_cash_income_title)
    TextView mTvCashIncomeTitle;
    @BindView(R.id.tv_cash_income_right)
    TextView mTvCashIncomeRight;
    @BindView(R.id.rb_withdraw_money_one)
    RadioButton mRbWithdrawMoneyOne;
    @BindView(R.id.rb_wx_withdraw)
    RadioButton mRbWxWithdraw;
    @BindView(R.id.rb_zfb_withdraw)
    RadioButton mRbZfbWithdraw;
    @BindView(R.id.rg_withdraw_month_select)
    RadioGroup mRgWithdrawMonthSelect;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.ll_wx_linearlayout)
    LinearLayout mLlWxLinearlayout;
    @BindView(R.id.et_wx_account_number)
    EditText mEtWxAccountNumber;
    @BindView(R.id.ll_zfb_linearlayout)
    LinearLayout mLlZfbLinearlayout;
    @BindView(R.id.et_zfb_account_number)
    EditText mEtZfbAccountNumber;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.btn_confirm_withdraw)
    Button mBtnConfirmWithdraw;
    @BindView(R.id.tv_big_amount)
    TextView mTvBigAmount;
    /**
     * Taken from the "phone" intent extra; when present it pre-fills the phone field and locks it
     * against editing.
     */
    private String currentUserPhone;
    private DialogHelper withdrawSuccessDialog;
    private BigAmountWithdrawViewManager mViewManager;
    /**
     * Replaced by each checkInputInfo call that passes validation; the WeChat confirm and
     * change-account handlers reuse the last one built, and it stays null until then.
     */
    private ForwardInfo mForwardInfo;
    private BottomDialogHelper mBottomDialogHelper;
    private TextView dialog_withdraw_name;
    private CircleImageView dialog_withdraw_head;
    private WechatLoginReceiver mWechatLoginReceiver;
    /**
     * Set only by a successful WeChat user-info lookup; onBottomDialogClick submits a "wx"
     * withdrawal only when this is non-empty.
     */
    private String currentWeChatOpenId;
    private TextView tv_withdraw_sms_code_msg;
    @BindView(R.id.et_withdraw_sms_code)
    EditText et_withdraw_sms_code;
    @BindView(R.id.tv_withdraw_verify_code)
    TextView tv_withdraw_verify_code;
    @BindView(R.id.lin_withdraw_verify)
    LinearLayout lin_withdraw_verify;
    private CountDownTimer mCountDownTimer;
    private BottomAnimDialog mBottomAnimDialog;
    /**
     * Read from the "money" extra; it is parsed as a float for display and with Integer.parseInt
     * for the request, so a submission needs a whole-number string such as "500".
     */
    private String mMoney;
    private WxLoginManager mWxLoginManager;
    /**
     * Chooses between the new-user and the savings withdrawal calls in gotoWithdrawMoney.
     */
    private boolean isNewPersonal;

    private DialogHelper changeAccountDialog;

    @Override
    public String setActName() {
        return "储蓄提现界面";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.big_amount_withdraw_layout);
        // Binding must come before initTitleData and initListener, which use the bound views.
        ButterKnife.bind(this);
        // Needed for onEvent(ReLoginEvent) to be delivered; balanced by the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        initTitleData();
        initListener();
        registerWechatLoginReceiver();
        mViewManager = new BigAmountWithdrawViewManager(BigAmountWithdrawActivity.this);
        initWithDrawSmsCodeDialog();
        initWithDrawSubmitDialog();
        initWithDrawHintDialog();
        initWithDrawChangeAccountDialog();
        // Used by warrantLoginWX; the receiver registered above handles broadcasts carrying the
        // WeChat callback action.
        mWxLoginManager = new WxLoginManager(this, false);
    }

    private void initWithDrawSubmitDialog() {
        withdrawSuccessDialog = new DialogHelper(this, R.layout.dialog_withdraw_submit);
        withdrawSuccessDialog.setOnDialogHelperClickListener(this);
        withdrawSuccessDialog.initViewClickListener(R.id.tv_withdraw_submit_done);
    }

    private void initWithDrawSmsCodeDialog() {
        mBottomAnimDialog = new BottomAnimDialog(this, R.layout.dialog_withdraw_sms_code);
        mBottomAnimDialog.setViewClickListener(R.id.tv_wallet_dialog_code_done);
        // Kept so checkInputInfo can write the "code sent" message into the dialog before
        // getSmsCodeSuccess shows it.
        tv_withdraw_sms_code_msg = mBottomAnimDialog.getRootView().findViewById(R.id.tv_withdraw_sms_code_msg);
    }

    private void initWithDrawHintDialog() {
        mBottomDialogHelper = new BottomDialogHelper(this, R.layout.dialog_wallet_withdraw_hint);
        mBottomDialogHelper.setOnBottomDialogClickListener(this);
        mBottomDialogHelper.initViewClickListener(R.id.tv_dialog_withdraw_cancel, R.id.tv_dialog_withdraw_done);
        // These two views are filled by setWeChatDialogAccountInfo once the WeChat user info
        // arrives.
        dialog_withdraw_head = (CircleImageView) mBottomDialogHelper.find(R.id.dialog_withdraw_head);
        dialog_withdraw_name = (TextView) mBottomDialogHelper.find(R.id.dialog_withdraw_name);
    }

    private void initWithDrawChangeAccountDialog() {
        changeAccountDialog = new DialogHelper(this, R.layout.dialog_withdraw_change_account);
        changeAccountDialog.setOnDialogHelperClickListener(this);
        changeAccountDialog.initViewClickListener(R.id.tv_dialog_withdraw_change_account_cancel, R.id.tv_dialog_withdraw_change_account_done);
    }

    private void setWeChatDialogAccountInfo(String headUrl, String nickName) {
        GlideUtils.getInstance().display(this, headUrl, dialog_withdraw_head);
        dialog_withdraw_name.setText(nickName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (null != mWechatLoginReceiver)
            unregisterReceiver(mWechatLoginReceiver);
        // Cancelling stops further onTick and onFinish calls from touching this activity's views
        // after it is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    private void registerWechatLoginReceiver() {
        mWechatLoginReceiver = new WechatLoginReceiver();
        IntentFilter filter = new IntentFilter(Constants.ACTION_WECHAT_CALLBACK);
        // From Android 13 a runtime receiver must state whether it is exported;
        // RECEIVER_NOT_EXPORTED accepts broadcasts only from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mWechatLoginReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mWechatLoginReceiver, filter);
        }
    }

    @Override
    public void onDialogHelperClick(View v) {
        // Shared by the submit dialog and the change-account dialog, told apart by the clicked
        // view id.
        switch (v.getId()) {
            case R.id.tv_withdraw_submit_done:
                if (withdrawSuccessDialog != null) {
                    withdrawSuccessDialog.dismissDialog();
                }
                backThActivity();
                break;
            case R.id.tv_dialog_withdraw_change_account_cancel:
                if (changeAccountDialog != null) {
                    changeAccountDialog.dismissDialog();
                }
                break;
            case R.id.tv_dialog_withdraw_change_account_done:
                if (changeAccountDialog != null) {
                    changeAccountDialog.dismissDialog();
                }
                if (mViewManager != null) {
                    // Logs in again with the phone and SMS code from the last submitted form; the
                    // result comes back through changeAccountSuccess or changeAccountFailed.
                    mViewManager.changeAccountLogin(mForwardInfo.getPhone(), mForwardInfo.getSmsCode());
                }
                break;
        }
    }

    @Override
    public void withdrawSuccess() {
        // Both events are posted before the dialog opens so subscribers refresh the balance and
        // user info; the dialog's done button then leaves the screen.
        EventBus.getDefault().post(new ReloadCashEvent());
        EventBus.getDefault().post(new UpdateUserInfoEvent());
        showSubmitDialog();
    }

    @Override
    public void withdrawPhoneIsBinding() {
        // Confirming this dialog leads to changeAccountLogin in onDialogHelperClick.
        if (changeAccountDialog != null) {
            changeAccountDialog.showDialog();
        }
    }

    @Override
    public void changeAccountSuccess(MetaUserInfo metaUserInfo) {
        TalkingDataAppCpa.onLogin(DeviceUtil.getANDROID_ID());
        boolean isLogin = MetaUserUtil.isLogin();
        // Broadcasts the current login flag with the new user's uuid and session id, then opens
        // the personal center with back_type HOME and closes this screen.
        XEventClient.broadcast(XEvent.Type.UPDATE_USER_LOGIN_INFO.class,
                XEvent.Type.UPDATE_USER_LOGIN_INFO.getIntent(String.valueOf(isLogin), metaUserInfo.getUuId(), metaUserInfo.getSessionId()));
        Intent intent = new Intent(this, PersonalCenterActivity.class);
        intent.putExtra("back_type", "HOME");
        startActivity(intent);
        finish();
    }

    @Override
    public void changeAccountFailed(ErrorMessage errorMessage) {
        // An empty server message falls back to a generic network-error toast; the two failure
        // callbacks below use the same rule.
        ToastUtil.showToast(TextUtils.isEmpty(errorMessage.getMsg()) ? "网络链接故障，请检查下您的网络环境~" : errorMessage.getMsg());
    }

    @Override
    public void withdrawFailed(ErrorMessage errorMessage) {
        ToastUtil.showToast(TextUtils.isEmpty(errorMessage.getMsg()) ? "网络链接故障，请检查下您的网络环境~" : errorMessage.getMsg());
    }

    @Override
    public void onBottomDialogClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_withdraw_cancel:
                if (mBottomDialogHelper != null) {
                    mBottomDialogHelper.dismiss();
                }
                break;
            case R.id.tv_dialog_withdraw_done:
                if (mBottomDialogHelper != null) {
                    mBottomDialogHelper.dismiss();
                }
                // Without an openid from the receiver the dialog just closes and nothing is
                // submitted.
                if (!TextUtils.isEmpty(currentWeChatOpenId)) {
                    gotoWithdrawMoney(mForwardInfo, "wx", currentWeChatOpenId);
                }
                break;
            default:
                break;
        }
    }

    class WechatLoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // The -1 default makes a broadcast with no status differ from ERR_OK, so it ends
                // in the failure toast.
                int status = intent.getIntExtra("status", -1);
                if (status == BaseResp.ErrCode.ERR_OK) {
                    String code = intent.getStringExtra("code");
                    // The lookup runs asynchronously; on success the openid is stored and the
                    // account dialog is shown, and the withdrawal waits for the user to confirm
                    // there.
                    WechatInfoUtil.getAccessToken(code, new WechatInfoUtil.UserInfoCallback() {// 获取到用户信息在这里
                        @Override
                        public void success(WXUserInfoBean userInfoBean) {
                            currentWeChatOpenId = userInfoBean.getOpenid();
                            setWeChatDialogAccountInfo(userInfoBean.getHeadimgurl(), userInfoBean.getNickname());
                            mBottomDialogHelper.show();
                        }

                        @Override
                        public void failed(ErrorMessage error) {
                            ToastUtil.show(BigAmountWithdrawActivity.this, "授权登陆失败!");
                        }
                    });
                } else {
                    ToastUtil.show(BigAmountWithdrawActivity.this, "授权登陆失败");
                }
            } catch (Exception e) {
                // Any failure while handling the broadcast is logged and reported instead of
                // propagating out of onReceive.
                LogUtil.e(e);
                InterfaceDataManager.sendException(e, this.getClass().getSimpleName());
                e.printStackTrace();
            }
        }
    }

    private void warrantLoginWX() {
        mWxLoginManager.wxLogin();
    }

    private void initListener() {
        mRgWithdrawMonthSelect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // For "wx" both account rows are hidden, since the account comes from WeChat
                // login; "zfb" shows only its own account field.
                switch (i) {
                    case R.id.rb_wx_withdraw:
                        mLlZfbLinearlayout.setVisibility(View.GONE);
                        mLlWxLinearlayout.setVisibility(View.GONE);
                        mBtnConfirmWithdraw.setText("去微信提现");
                        break;
                    case R.id.rb_zfb_withdraw:
                        mLlZfbLinearlayout.setVisibility(View.VISIBLE);
                        mLlWxLinearlayout.setVisibility(View.GONE);
                        mBtnConfirmWithdraw.setText("确认提现");
                        break;
                    default:
                        break;
                }
            }
        });
    }


    private void initTitleData() {
        mTvCashIncomeTitle.setText("提现");
        mTvCashIncomeRight.setText("联系客服");

        currentUserPhone = getIntent().getStringExtra("phone");
        if (!TextUtils.isEmpty(currentUserPhone)) {
            mEtPhone.setText(currentUserPhone);
            mEtPhone.setEnabled(false);
        }
        mMoney = getIntent().getStringExtra("money");
        isNewPersonal = getIntent().getBooleanExtra("isNewPersonal", false);
        if (!TextUtils.isEmpty(mMoney)) {
            // Empty or missing money skips the label; a non-numeric value would throw
            // NumberFormatException from parseFloat.
            mRbWithdrawMoneyOne.setText(NumberUtil.convertBranchToChief(Float.parseFloat(mMoney)) + "元");
        }
        MetaUserInfo metaUserInfo = MetaUserUtil.getCurrentUser();
        if (metaUserInfo != null) {
            mTvBigAmount.setText(NumberUtil.convertBranchToChief(Float.parseFloat(metaUserInfo.getUserBalance())) + "元");
        }
    }

    @OnClick({R.id.rl_withdraw_back, R.id.tv_cash_income_right, R.id.tv_withdraw_verify_code, R.id.btn_confirm_withdraw})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.rl_withdraw_back:
                backThActivity();
                break;
            case R.id.tv_cash_income_right:
                ActivityRouter.startCustomerService(this, "提现");
                break;
            case R.id.tv_withdraw_verify_code:
                checkInputInfo(false);
                break;
            case R.id.btn_confirm_withdraw:
                // The confirm button requires the SMS code only once the verify row is visible;
                // before that it behaves like the get-code link.
                checkInputInfo(lin_withdraw_verify.getVisibility() == View.VISIBLE);
                break;
        }
    }

    /**
     * Checks name, then account, then phone, in that order; the first failure shows a toast and
     * returns before any request or state change.
     */
    private void checkInputInfo(boolean isNeedSmsCode) {
        final String userName = mEtName.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            ToastUtil.showToast("姓名不能为空！");
            return;
        } else if (!isLegalName(userName)) {
            ToastUtil.showToast("请输入正确的姓名！");
            return;
        }
        String accountNumber = "";
        String withdrawType = "wx";
        // Any selection other than the "zfb" button, including none, is treated as "wx" with an
        // empty account.
        if (mRgWithdrawMonthSelect.getCheckedRadioButtonId() == R.id.rb_zfb_withdraw) {
            accountNumber = mEtZfbAccountNumber.getText().toString().trim();
            if (TextUtils.isEmpty(accountNumber)) {
                ToastUtil.showToast("支付宝账号不能为空！");
                return;
            }
            withdrawType = "zfb";
        }

        String phoneNumber = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.showToast("电话号码不能为空！");
            return;
        } else if (!isNumLegal(phoneNumber)) {
            ToastUtil.showToast("请输入正确的电话号码！");
            return;
        }
        mForwardInfo = new ForwardInfo();
        // Example: mMoney "500" gives amount 500.
        mForwardInfo.setAmount(Integer.parseInt(mMoney));
        mForwardInfo.setName(userName);
        mForwardInfo.setPhone(phoneNumber);
        mForwardInfo.setType("CASH");
        mForwardInfo.setAccount(accountNumber);
        if (isNeedSmsCode) {
            // Unlike the other fields, the code is not trimmed before the empty check and the
            // request.
            String smsCode = et_withdraw_sms_code.getText().toString();
            if (TextUtils.isEmpty(smsCode)) {
                ToastUtil.showToast("请输入验证码！");
                return;
            }
            mForwardInfo.setSmsCode(smsCode);
            isNeedWarrantLogin(mForwardInfo, withdrawType);
        } else {
            //获取验证码
            if (mViewManager != null) {
                // The fixed text has no digits, so indexOf finds the inserted phone and only those
                // characters are bolded; %S upper-cases the argument, which leaves digits
                // unchanged.
                SpannableStringBuilder builder = new SpannableStringBuilder(String.format("验证码已发送至您的手机号%S，请注意查收", mForwardInfo.getPhone()));
                builder.setSpan(new StyleSpan(Typeface.BOLD),
                        builder.toString().indexOf(mForwardInfo.getPhone()),
                        builder.toString().indexOf(mForwardInfo.getPhone()) + mForwardInfo.getPhone().length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_withdraw_sms_code_msg.setText(builder);
                // The result arrives through getSmsCodeSuccess or getSmsCodeFailed.
                mViewManager.getSmsCode(mForwardInfo.getPhone());
            }
        }
    }

    private void isNeedWarrantLogin(ForwardInfo forwardInfo, String type) {
        // "zfb" submits immediately with an empty openid; "wx" only starts login, and submission
        // happens later in onBottomDialogClick.
        if (type.equals("zfb")) {
            gotoWithdrawMoney(forwardInfo, type, "");
        } else if (type.equals("wx")) {
            warrantLoginWX();
        }
    }

    @Override
    public void getSmsCodeSuccess() {
        mBottomAnimDialog.show();
        // Showing the verify row here makes the next confirm take the code path in checkInputInfo.
        lin_withdraw_verify.setVisibility(View.VISIBLE);
        countDown();
    }

    @Override
    public void getSmsCodeFailed(ErrorMessage msg) {
        ToastUtil.showToast(TextUtils.isEmpty(msg.getMsg()) ? "网络链接故障，请检查下您的网络环境~" : msg.getMsg());
    }

    private void showSubmitDialog() {
        if (withdrawSuccessDialog != null) {
            withdrawSuccessDialog.showDialog();
        }
    }

    private void gotoWithdrawMoney(ForwardInfo forwardInfo, String type, String weChatOpenId) {
        // Both branches pass the same form and openid; only the view manager call differs.
        if (isNewPersonal) {
            //新人提现
            if (mViewManager != null) {
                mViewManager.WithdrawNewPersonal(forwardInfo, weChatOpenId);
            }
        } else {
            //储蓄提现
            if (mViewManager != null) {
                mViewManager.walletWithdraw(forwardInfo, weChatOpenId);
            }
        }
    }

    /**
     * 清理输入框中的数据
     */
    private void clearInputInfo() {
        mEtName.setText("");
        mEtWxAccountNumber.setText("");
        mEtZfbAccountNumber.setText("");
        mEtPhone.setText("");
    }

    /**
     * 判断姓名是否合法
     */
    public static boolean isLegalName(String name) {
        // Accepts only characters in U+4E00 to U+9FA5; with a middle dot there must be exactly
        // one, with such characters on both sides. Example: "张三" and "阿·布" pass, "a·b", "张··三" and
        // names with inner spaces fail.
        if (name.contains("·") || name.contains("•")) {
            return name.matches("^[\\u4e00-\\u9fa5]+[·•][\\u4e00-\\u9fa5]+$");
        } else {
            return name.matches("^[\\u4e00-\\u9fa5]+$");
        }
    }

    /**
     * 手机号码校验，目前所有号码都视为合法
     */
    public boolean isNumLegal(String num) throws PatternSyntaxException {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//ui线程
    public void onEvent(ReLoginEvent reLoginEvent) {
        ActivityGotoUtil.gotoHomeActivityAndLogout(this);
        finish();
    }

    private void countDown() {

        // Counts down 60 seconds in 1-second ticks; the get-code link stays disabled until
        // onFinish re-enables it.
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division gives whole seconds: 59400 ms remaining shows as 59.
                tv_withdraw_verify_code.setText(String.format(getResources().getString(R.string.get_verify_code_countdown_text), millisUntilFinished / 1000));
                tv_withdraw_verify_code.setEnabled(false);
            }

            @Override
            public void onFinish() {
                tv_withdraw_verify_code.setText(R.string.get_verify_code_again);
                tv_withdraw_verify_code.setEnabled(true);
            }
        }.start();
    }
}
