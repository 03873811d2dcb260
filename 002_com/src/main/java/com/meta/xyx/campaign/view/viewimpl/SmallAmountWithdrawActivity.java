/*
 * Runs a small-amount withdrawal screen that pays out by the "zfb" (Alipay) or "wx" (WeChat) route
 * after an SMS check. The launching Intent supplies cent strings that become yuan limits, and
 * checkInputInfo validates the form against them. While the code row is hidden, a valid form only
 * requests an SMS code; once getSmsCodeSuccess reveals the row, the same button re-validates,
 * attaches the code and submits. A zfb submission goes straight to walletWithdraw. A wx submission
 * first starts a WeChat login, whose broadcast result is exchanged for an openId and confirmed in
 * a dialog before walletWithdraw runs. mForwardInfo carries the validated form between these
 * steps, and SmallAmountWithdrawViewManager reports back through this activity's callback methods.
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
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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

import java.text.DecimalFormat;
import java.util.regex.PatternSyntaxException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：小额提现页面
 */

public class SmallAmountWithdrawActivity extends BaseActivity implements SmallAmountWithdrawDataCallback, BottomDialogHelper.OnBottomDialogClickListener, DialogHelper.OnDialogHelperClickListener {

    @BindView(R.id.tv_small_amount)
    TextView mTvSmallAmount;
    @BindView(R.id.rg_withdraw_month_select)
    RadioGroup mRgWithdrawMonthSelect;
    @BindView(R.id.ll_wx_linearlayout)
    LinearLayout mLlWxLinearlayout;
    @BindView(R.id.ll_zfb_linearlayout)
    LinearLayout mLlZfbLinearlayout;
    @BindView(R.id.tv_money_notice)
    TextView mTvMoneyNotice;
    @BindView(R.id.btn_confirm_withdraw)
    Button mBtnConfirmWithdraw;
    @BindView(R.id.rl_withdraw_back)
    RelativeLayout mIvCashIncomeBack;
    @BindView(R.id.tv_cash_income_title)
    TextView mTvCashIncomeTitle;
    @BindView(R.id.tv_cash_income_right)
    TextView mTvCashIncomeRight;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_withdraw_money)
    EditText mEtWithdrawMoney;
    @BindView(R.id.et_zfb_account_number)
    EditText mEtZfbAccountNumber;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_wx_account_number)
    EditText mEtWxAccountNumber;
    @BindView(R.id.lin_withdraw_verify)
    LinearLayout lin_withdraw_verify;
    @BindView(R.id.tv_withdraw_verify_code)
    TextView tv_withdraw_verify_code;
    @BindView(R.id.et_withdraw_sms_code)
    EditText et_withdraw_sms_code;
    /**
     * Starts the WeChat authorisation for the wx route; the result arrives as a broadcast handled
     * by WechatLoginReceiver, not as a return value.
     */
    private WxLoginManager mWxLoginManager;

    /**
     * Taken from the "phone" extra; when non-empty it pre-fills the phone field and locks it
     * against editing.
     */
    private String currentUserPhone;
    /**
     * Set only by WechatLoginReceiver after a successful token exchange; the withdraw-hint done
     * button submits a wx withdrawal only when this is non-empty.
     */
    private String currentWeChatOpenId;
    /**
     * Shown once an SMS code has been sent; tv_withdraw_sms_code_msg is its message text, filled
     * before each code request.
     */
    private BottomAnimDialog mBottomAnimDialog;
    private TextView tv_withdraw_sms_code_msg;
    private DialogHelper mDialogHelper;
    /**
     * Performs the network requests and reports results back to this activity, which it receives
     * as its callback.
     */
    private SmallAmountWithdrawViewManager mViewManager;
    /**
     * Kept so onDestroy can cancel a running countdown.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Yuan values derived from the cent extras by dividing by 100, e.g. "1000" becomes 10.0.
     */
    private float convertMinMoney;
    private float convertMaxMoney;
    /**
     * Two-decimal text of the limits for notices and toasts, e.g. 0.5 becomes "0.50".
     */
    private String convertMinMoneyStr;
    private String convertMaxMoneyStr;
    private boolean getSmsCodeSuccess;
    private DialogHelper changeAccountDialog;
    /**
     * Created lazily by checkInputInfo and reused; holds the last validated name, account, phone,
     * cent amount, type and SMS code for the later submit and change-account steps.
     */
    private ForwardInfo mForwardInfo;
    /**
     * Confirmation dialog that shows the authorised WeChat avatar and nickname before a wx
     * withdrawal is sent.
     */
    private BottomDialogHelper mBottomDialogHelper;
    private CircleImageView dialog_withdraw_head;
    private TextView dialog_withdraw_name;

    private WechatLoginReceiver mWechatLoginReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.small_amount_withdraw_layout);
        ButterKnife.bind(this);
        // Both init calls write to views bound by ButterKnife, so they must come after bind.
        initTitleData();
        initListener();

        // Registered here so the WeChat login started later can reach the receiver; onDestroy
        // unregisters it.
        registerWechatLoginReceiver();

        mDialogHelper = new DialogHelper(this, R.layout.dialog_withdraw_submit);
        mDialogHelper.setOnDialogHelperClickListener(this);
        mDialogHelper.initViewClickListener(R.id.tv_withdraw_submit_done);

        mViewManager = new SmallAmountWithdrawViewManager(this);

        mBottomAnimDialog = new BottomAnimDialog(this, R.layout.dialog_withdraw_sms_code);
        mBottomAnimDialog.setViewClickListener(R.id.tv_wallet_dialog_code_done);
        // Looked up once so checkInputInfo can write the "code sent" message into the dialog
        // before each request.
        tv_withdraw_sms_code_msg = (TextView) mBottomAnimDialog.getRootView().findViewById(R.id.tv_withdraw_sms_code_msg);

        initWithDrawHintDialog();
        initWithDrawChangeAccountDialog();

        mWxLoginManager = new WxLoginManager(this, false);
    }

    /**
     * Caches the avatar and name views so setWeChatDialogAccountInfo can fill them without another
     * lookup.
     */
    private void initWithDrawHintDialog() {
        mBottomDialogHelper = new BottomDialogHelper(this, R.layout.dialog_wallet_withdraw_hint);
        mBottomDialogHelper.setOnBottomDialogClickListener(this);
        mBottomDialogHelper.initViewClickListener(R.id.tv_dialog_withdraw_cancel, R.id.tv_dialog_withdraw_done);
        dialog_withdraw_head = (CircleImageView) mBottomDialogHelper.find(R.id.dialog_withdraw_head);
        dialog_withdraw_name = (TextView) mBottomDialogHelper.find(R.id.dialog_withdraw_name);
    }

    /**
     * Called from the receiver's success path just before the dialog is shown, so the user
     * confirms the account that was actually authorised.
     */
    private void setWeChatDialogAccountInfo(String weChatHeadUrl, String weChatName) {
        GlideUtils.getInstance().display(this, weChatHeadUrl, dialog_withdraw_head);
        dialog_withdraw_name.setText(weChatName);
    }

    private void registerWechatLoginReceiver() {
        mWechatLoginReceiver = new WechatLoginReceiver();
        IntentFilter filter = new IntentFilter(Constants.ACTION_WECHAT_CALLBACK);
        // RECEIVER_NOT_EXPORTED exists from API 33, and it keeps broadcasts from other apps out of
        // this receiver. Older versions take the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mWechatLoginReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mWechatLoginReceiver, filter);
        }
    }

    /**
     * The done button of this dialog logs in with the phone and SMS code already stored in
     * mForwardInfo.
     */
    private void initWithDrawChangeAccountDialog() {
        changeAccountDialog = new DialogHelper(this, R.layout.dialog_withdraw_change_account);
        changeAccountDialog.setOnDialogHelperClickListener(this);
        changeAccountDialog.initViewClickListener(R.id.tv_dialog_withdraw_change_account_cancel, R.id.tv_dialog_withdraw_change_account_done);
    }

    @Override
    public void withdrawSuccess() {
        // The submit dialog's done button then closes it and leaves through backThActivity.
        showSubmitDialog();
    }

    @Override
    public void withdrawFailed(ErrorMessage errorMessage) {
        // Shows the server message, or a fixed network-failure text when the message is empty.
        ToastUtil.showToast(TextUtils.isEmpty(errorMessage.getMsg()) ? "网络链接故障，请检查下您的网络环境~" : errorMessage.getMsg());
    }

    @Override
    public void withdrawPhoneIsBinding() {
        // Offers the change-account dialog instead of an error; confirming it switches login to
        // the account tied to the entered phone.
        if (changeAccountDialog != null) {
            changeAccountDialog.showDialog();
        }
    }

    @Override
    public void changeAccountSuccess(MetaUserInfo userInfo) {
        // Records the login with TalkingData under the Android ID, then broadcasts the login state
        // (as "true"/"false"), uuid and session id so other components refresh.
        TalkingDataAppCpa.onLogin(DeviceUtil.getANDROID_ID());
        boolean isLogin = MetaUserUtil.isLogin();
        XEventClient.broadcast(XEvent.Type.UPDATE_USER_LOGIN_INFO.class,
                XEvent.Type.UPDATE_USER_LOGIN_INFO.getIntent(isLogin + "", userInfo.getUuId(), userInfo.getSessionId()));
        // Opens the personal centre with back_type "HOME" and finishes, so Back does not return to
        // this withdrawal form.
        Intent intent = new Intent(this, PersonalCenterActivity.class);
        intent.putExtra("back_type", "HOME");
        startActivity(intent);
        finish();
    }

    @Override
    public void changeAccountFailed(ErrorMessage errorMessage) {
        ToastUtil.showToast(TextUtils.isEmpty(errorMessage.getMsg()) ? "网络链接故障，请检查下您的网络环境~" : errorMessage.getMsg());
    }

    @Override
    public void onDialogHelperClick(View view) {
        // Both DialogHelper instances register this activity as listener, so the clicked view id
        // tells them apart.
        switch (view.getId()) {
            case R.id.tv_withdraw_submit_done:
                if (mDialogHelper != null) {
                    mDialogHelper.dismissDialog();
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
                    // Expects mForwardInfo to still hold the phone and SMS code from the
                    // submission that led here.
                    mViewManager.changeAccountLogin(mForwardInfo.getPhone(), mForwardInfo.getSmsCode());
                }
                break;
            default:
        }
    }

    private void showSubmitDialog() {
        if (mDialogHelper != null) {
            mDialogHelper.showDialog();
        }
    }

    @Override
    public void onBottomDialogClick(View view) {
        switch (view.getId()) {
            case R.id.tv_dialog_withdraw_cancel:
                if (mBottomDialogHelper != null) {
                    mBottomDialogHelper.dismiss();
                }
                break;
            case R.id.tv_dialog_withdraw_done:
                if (mBottomDialogHelper != null) {
                    mBottomDialogHelper.dismiss();
                }
                // An empty openId means no WeChat authorisation has completed, so nothing is
                // submitted.
                if (!TextUtils.isEmpty(currentWeChatOpenId)) {
                    gotoWithdrawMoney(mForwardInfo, "wx", currentWeChatOpenId);
                }
                break;
            default:
        }
    }

    private void warrantLoginWX() {
        mWxLoginManager.wxLogin();
    }

    private void initListener() {

        // Switching route swaps the visible account block and the minimum notice; zfb uses a 0.10
        // floor and wx a 0.30 floor, e.g. a minimum of 0.20 shows "0.20" for zfb but "0.30" for
        // wx.
        mRgWithdrawMonthSelect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_zfb_withdraw:
                        mLlZfbLinearlayout.setVisibility(View.VISIBLE);
                        mLlWxLinearlayout.setVisibility(View.GONE);
                        mTvMoneyNotice.setText(String.format("不低于%s元", convertMinMoney > 0.1 ? convertMinMoneyStr : "0.10"));
                        mBtnConfirmWithdraw.setText("确认提现");
                        break;
                    case R.id.rb_wx_withdraw:
                        mLlZfbLinearlayout.setVisibility(View.GONE);
                        mLlWxLinearlayout.setVisibility(View.GONE);
                        mBtnConfirmWithdraw.setText("去微信提现");
                        mTvMoneyNotice.setText(String.format("不低于%s元", convertMinMoney > 0.3 ? convertMinMoneyStr : "0.30"));
                        break;
                    default:
                }
            }
        });

        mEtWithdrawMoney.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Clears an entry that is only a point, so typing cannot begin with "."; a pasted
                // ".5" still gets through and is rejected later in checkInputInfo.
                if (mEtWithdrawMoney.getText().toString().trim().equals(".")) {
                    mEtWithdrawMoney.setText("");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String tempWithdrawMoney = s.toString();
                int posDot = tempWithdrawMoney.indexOf(".");
                // posDot is -1 with no point and 0 for a leading point; neither case is trimmed
                // here.
                if (posDot <= 0)
                    return;
                // Limits input to two decimals: "1.234" has posDot 1 and three digits after it, so
                // delete(4, 5) leaves "1.23"; each call removes only one extra digit.
                if (tempWithdrawMoney.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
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
        // The cash income page hands on the balance as "money": it is the most that can be drawn.
        String maxMoney = getIntent().hasExtra("maxMoney") ? getIntent().getStringExtra("maxMoney") : getIntent().getStringExtra("money");
        // Without a "minMoney" extra the minimum is "0", so only the route floors apply.
        String minMoney = getIntent().hasExtra("minMoney") ? getIntent().getStringExtra("minMoney") : "0";

        // Both strings must parse as floats; a missing or non-numeric extra makes Float.parseFloat
        // throw here, since nothing catches it.
        convertMinMoney = Float.parseFloat(minMoney) / 100.0F;
        convertMaxMoney = Float.parseFloat(maxMoney) / 100.0F;
        DecimalFormat df2 = new DecimalFormat("0.00");
        convertMinMoneyStr = df2.format(convertMinMoney);
        convertMaxMoneyStr = df2.format(convertMaxMoney);

        // The first notice follows whichever button the layout leaves checked; if neither is
        // checked, the notice keeps its layout text until the user chooses.
        if (mRgWithdrawMonthSelect.getCheckedRadioButtonId() == R.id.rb_wx_withdraw) {
            mTvMoneyNotice.setText(String.format("不低于%s元", convertMinMoney > 0.3 ? convertMinMoneyStr : "0.30"));
        } else if (mRgWithdrawMonthSelect.getCheckedRadioButtonId() == R.id.rb_zfb_withdraw) {
            mTvMoneyNotice.setText(String.format("不低于%s元", convertMinMoney > 0.1 ? convertMinMoneyStr : "0.10"));
        }

        if (LogUtil.isLog()) {
            LogUtil.s("convertMinMoney:" + convertMinMoney);
            LogUtil.s("convertMaxMoney:" + convertMaxMoney);
            LogUtil.s("convertMinMoneyStr:" + convertMinMoneyStr);
            LogUtil.s("convertMaxMoneyStr:" + convertMaxMoneyStr);
        }

        // The displayed balance comes from the stored user's userBalance, not from the maxMoney
        // extra that bounds the withdrawal.
        MetaUserInfo userInfo = MetaUserUtil.getCurrentUser();
        if (userInfo != null) {
            mTvSmallAmount.setText(String.format("%s元", NumberUtil.convertBranchToChief(Float.parseFloat(userInfo.getUserBalance()))));
        }
    }


    @OnClick({R.id.btn_confirm_withdraw, R.id.rl_withdraw_back, R.id.tv_cash_income_right, R.id.tv_withdraw_verify_code})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm_withdraw:
                // The code row is visible only after getSmsCodeSuccess, so the first press
                // requests a code and later presses submit with it.
                checkInputInfo(lin_withdraw_verify.getVisibility() == View.VISIBLE);
                break;
            case R.id.rl_withdraw_back:
                backThActivity();
                break;
            case R.id.tv_cash_income_right:
                //联系客服
                ActivityRouter.startCustomerService(this, "提现");
                break;
            case R.id.tv_withdraw_verify_code:
                // Requesting a code still runs the full form validation first, so a code is never
                // asked for with an invalid form.
                checkInputInfo(false);
                break;
            default:
                break;
        }
    }

    /**
     * zfb submits at once with an empty openId; wx only starts WeChat login, and submission
     * resumes from the receiver and the hint dialog; any other type does nothing.
     */
    private void isNeedWarrantLogin(ForwardInfo mForwardInfo, String withdrawType) {
        if (withdrawType.equals("zfb")) {
            gotoWithdrawMoney(mForwardInfo, withdrawType, "");
        } else if (withdrawType.equals("wx")) {
            warrantLoginWX();
        }
    }

    /**
     * Checks fields in a fixed order and stops at the first failure with a toast; mForwardInfo is
     * updated only after every check for the chosen route passes, and checkSmsCode decides between
     * submitting and requesting a code.
     */
    private void checkInputInfo(boolean checkSmsCode) {
        String name;
        String account;
        String phone;
        String withdrawMoney;
        String withdrawType;
        if (mForwardInfo == null) {
            mForwardInfo = new ForwardInfo();
        }
        name = mEtName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast("姓名不能为空！");
            return;
        }

        // Accepts only Chinese characters, optionally split once by a middle dot; see isLegalName.
        if (!isLegalName(name)) {
            ToastUtil.showToast("请输入正确的姓名！");
            return;
        }

        // Any state other than the zfb button being checked, including none checked, takes the wx
        // branch.
        if (mRgWithdrawMonthSelect.getCheckedRadioButtonId() == R.id.rb_zfb_withdraw) {
            withdrawType = "zfb";
            account = mEtZfbAccountNumber.getText().toString().trim();
            if (TextUtils.isEmpty(account)) {
                ToastUtil.showToast("支付宝账号不能为空！");
                return;
            }
            phone = mEtPhone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.showToast("电话号码不能为空！");
                return;
            }
            if (!isNumLegal(phone)) {
                ToastUtil.showToast("请输入正确的电话号码！");
                return;
            }
            withdrawMoney = mEtWithdrawMoney.getText().toString().trim();
            if (TextUtils.isEmpty(withdrawMoney)) {
                ToastUtil.showToast("提现金额不能为空！");
                return;
            }

            try {
                // A leading point such as ".5" is rejected before parsing with the format toast.
                if (withdrawMoney.indexOf(".") == 0) {
                    ToastUtil.showToast("输入的金额格式不对");
                    return;
                }
                // The effective minimum is the larger of the given minimum and 0.1, e.g. 0.05
                // gives 0.1 and 0.5 gives 0.5.
                double convertMinMoney2 = convertMinMoney > 0.1 ? convertMinMoney : 0.1;
                if (Float.parseFloat(withdrawMoney) < convertMinMoney2) {
                    ToastUtil.showToast(String.format("提现金额不能低于%s元！", convertMinMoney > 0.1 ? convertMinMoneyStr : "0.10"));
                    return;
                }

                // Upper bound is convertMaxMoney, e.g. a "money" extra of "1000" allows up to
                // 10.00.
                if (Float.parseFloat(withdrawMoney) > convertMaxMoney) {
                    ToastUtil.showToast(String.format("最高提现金额%s元", convertMaxMoneyStr));
                    return;
                }
            } catch (Exception e) {
                LogUtil.e(e);
                InterfaceDataManager.sendException(e, getClass().getSimpleName());
                ToastUtil.showToast("输入的金额格式不对！");
                return;
            }

            mForwardInfo.setName(name);
            mForwardInfo.setAccount(account);
            mForwardInfo.setPhone(phone);
            mForwardInfo.setType("DEPOSIT");

            withdrawMoney = mEtWithdrawMoney.getText().toString().trim();
            // Stores the amount in cents, e.g. "1.5" becomes 150; the int cast drops any fraction
            // of a cent.
            mForwardInfo.setAmount((int) (Float.parseFloat(withdrawMoney) * 100.0F));
        } else {

            withdrawType = "wx";
            phone = mEtPhone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.showToast("电话号码不能为空！");
                return;
            }
            if (!isNumLegal(phone)) {
                ToastUtil.showToast("请输入正确的电话号码！");
                return;
            }

            withdrawMoney = mEtWithdrawMoney.getText().toString().trim();
            if (TextUtils.isEmpty(withdrawMoney)) {
                ToastUtil.showToast("提现金额不能为空！");
                return;
            }

            try {
                if (withdrawMoney.indexOf(".") == 0) {
                    ToastUtil.showToast("输入的金额格式不对");
                    return;
                }

                // Same floor rule as zfb but with 0.3, e.g. a minimum of 0.2 still requires at
                // least 0.3.
                double convertMinMoney2 = convertMinMoney > 0.3 ? convertMinMoney : 0.3;

                if (Float.parseFloat(withdrawMoney) < convertMinMoney2) {
                    ToastUtil.showToast(String.format("提现金额不能低于%s元！", convertMinMoney > 0.3 ? convertMinMoneyStr : "0.30"));
                    return;
                }

                if (Float.parseFloat(withdrawMoney) > convertMaxMoney) {
                    ToastUtil.showToast(String.format("最高提现金额%s元", convertMaxMoneyStr));
                    return;
                }
            } catch (Exception e) {
                LogUtil.e(e);
                InterfaceDataManager.sendException(e, getClass().getSimpleName());
                ToastUtil.showToast("输入的金额格式不对！");
                return;
            }

            mForwardInfo.setName(name);
            mForwardInfo.setPhone(phone);
            // The WeChat account field is optional here; an empty value is stored as is, and the
            // openId supplied after authorisation travels separately.
            mForwardInfo.setAccount(mEtWxAccountNumber.getText().toString().trim());
            mForwardInfo.setType("DEPOSIT");

            mForwardInfo.setAmount((int) (Float.parseFloat(withdrawMoney) * 100.0F));
        }

        // Submit path: an empty code stops here, otherwise the code is stored and the
        // route-specific submit begins.
        if (checkSmsCode) {
            String smsCode = et_withdraw_sms_code.getText().toString();
            if (TextUtils.isEmpty(smsCode)) {
                ToastUtil.showToast("请输入验证码！");
                return;
            }
            mForwardInfo.setSmsCode(smsCode);

            isNeedWarrantLogin(mForwardInfo, withdrawType);

        } else {
            if (mViewManager != null) {
                // Builds the "code sent" message and bolds the phone number, found with indexOf in
                // the formatted text, before the request is made.
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(String.format("验证码已发送至您的手机号%S，请注意查收", mForwardInfo.getPhone()));
                spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), spannableStringBuilder.toString().indexOf(mForwardInfo.getPhone()),
                        spannableStringBuilder.toString().indexOf(mForwardInfo.getPhone()) + mForwardInfo.getPhone().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_withdraw_sms_code_msg.setText(spannableStringBuilder);
                // The outcome arrives in getSmsCodeSuccess or getSmsCodeFailed.
                mViewManager.getSmsCode(mForwardInfo.getPhone());
            }
        }
    }

    //校验输入的信息
    public boolean isNumLegal(String str) throws PatternSyntaxException {
        return true;
    }

    /**
     * openId is empty for zfb and the authorised WeChat openId for wx; the outcome returns through
     * this activity's withdraw callbacks.
     */
    private void gotoWithdrawMoney(ForwardInfo info, String payType, String openId) {
        if (mViewManager != null) {
            mViewManager.walletWithdraw(info, openId);
        }
    }

    @Override
    public void getSmsCodeSuccess() {
        // Showing the code row here switches the confirm button to the submit path on its next
        // press.
        getSmsCodeSuccess = true;
        mBottomAnimDialog.show();
        lin_withdraw_verify.setVisibility(View.VISIBLE);
        countDown();
    }

    @Override
    public void getSmsCodeFailed(ErrorMessage errorMessage) {
        getSmsCodeSuccess = false;
        ToastUtil.showToast(TextUtils.isEmpty(errorMessage.getMsg()) ? "网络链接故障，请检查下您的网络环境~" : errorMessage.getMsg());
    }

    private void countDown() {
        // Runs 60 seconds with 1-second ticks; the label shows whole seconds left (42,500 ms shows
        // 42) and stays disabled until onFinish re-enables it.
        mCountDownTimer = new CountDownTimer(60000L, 1000L) {

            @Override
            public void onTick(long millisUntilFinished) {
                tv_withdraw_verify_code.setText(String.format(getResources().getString(R.string.get_verify_code_countdown_text), millisUntilFinished / 1000L));
                tv_withdraw_verify_code.setEnabled(false);
            }

            @Override
            public void onFinish() {
                tv_withdraw_verify_code.setText(R.string.get_verify_code_again);
                tv_withdraw_verify_code.setEnabled(true);
            }
        }.start();
    }

    private void clearInputInfo() {
        mEtName.setText("");
        mEtWxAccountNumber.setText("");
        mEtWithdrawMoney.setText("");
        mEtZfbAccountNumber.setText("");
        mEtPhone.setText("");
    }

    @Override
    public String setActName() {
        return "零钱提现";
    }

    /**
     * Requires one or more characters in U+4E00 to U+9FA5; if "·" or "•" is present there must be
     * exactly one, with such characters on both sides, so a name that starts or ends with the dot,
     * or has two dots, fails, and so does any Latin letter.
     */
    public static boolean isLegalName(String name) {
        if (name.contains("·") || name.contains("•")) {
            return name.matches("^[\\u4e00-\\u9fa5]+[·•][\\u4e00-\\u9fa5]+$");
        } else {
            return name.matches("^[\\u4e00-\\u9fa5]+$");
        }
    }

    /**
     * Delivered on the main thread; a re-login event logs the user out to the home screen and
     * closes this form.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReLoginEvent result) {
        ActivityGotoUtil.gotoHomeActivityAndLogout(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregisters the receiver registered in onCreate and stops the countdown so no tick
        // updates views of a destroyed activity.
        if (mWechatLoginReceiver != null) {
            unregisterReceiver(mWechatLoginReceiver);
        }

        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }

    }

    /**
     * Receives the WeChat login result broadcast under Constants.ACTION_WECHAT_CALLBACK for the wx
     * route.
     */
    class WechatLoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // A missing status reads as -1, so anything other than ERR_OK, including no
                // status, is treated as a failed authorisation.
                int status = intent.getIntExtra("status", -1);
                if (status != BaseResp.ErrCode.ERR_OK) {
                    ToastUtil.show(SmallAmountWithdrawActivity.this, "授权登陆失败");
                } else {
                    String code = intent.getStringExtra("code");
                    // Exchanges the returned code for user info; on success the openId is kept and
                    // the confirm dialog is shown, and its done button submits the wx withdrawal.
                    WechatInfoUtil.getAccessToken(code, new WechatInfoUtil.UserInfoCallback() {
                        @Override
                        public void success(WXUserInfoBean wxUserInfoBean) {

                            currentWeChatOpenId = wxUserInfoBean.getOpenid();

                            setWeChatDialogAccountInfo(wxUserInfoBean.getHeadimgurl(), wxUserInfoBean.getNickname());

                            mBottomDialogHelper.show();
                        }

                        @Override
                        public void failed(ErrorMessage errorMessage) {
                            ToastUtil.show(SmallAmountWithdrawActivity.this, "授权登陆失败!");
                        }
                    });
                }
            } catch (Exception e) {
                // Any exception while handling the result is logged and reported, and no dialog is
                // shown.
                LogUtil.e(e);
                InterfaceDataManager.sendException(e, getClass().getSimpleName());
                e.printStackTrace();
            }
        }
    }
}
