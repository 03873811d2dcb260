/*
 * Runs a phone-number login screen where the user types a number, requests a verification code,
 * then submits the number and the code. Clicks go through onClick to getVerifyCode or login, which
 * call LoginViewModel and show a loading overlay. Results come back through the LiveData observers
 * registered in initViewModel, and each handler hides the overlay before acting. A successful code
 * request starts a 60-second countdown on the code button, a login result closes the screen or
 * hands off to another screen, and failures show a hint that disappears after 1.5 seconds.
 */
package com.meta.xyx.login.ui.act;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.analytics.core.Analytics;
import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.bean.MultipleErrorMessage;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.dialog.CommonDialogFragment;
import com.meta.xyx.login.model.LoginFailedModel;
import com.meta.xyx.login.router.LoginRouter;
import com.meta.xyx.login.viewmodel.LoginViewModel;
import com.meta.xyx.utils.MetaUserUtil;
import com.meta.xyx.utils.OneClickUtil;
import com.meta.xyx.utils.SoftKeyboardManager;
import com.meta.xyx.utils.ToastUtil;

/**
 * Screen built on BaseActivity: it turns off the floating view and reports its own name through
 * setActName, and keeps its UI state in the ButterKnife-bound views and the three private fields
 * below.
 */
public class NewPhoneLoginActivity extends BaseActivity {

    /**
     * Static hook passed to every PatchProxy.isSupport check in this class; when that check
     * succeeds, accessDispatchVoid handles the call and the method returns without running its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Hidden together with spaceLoginTop while the soft keyboard is shown, to free vertical room
     * for the inputs.
     */
    @BindView(R.id.iv_login_phone_icon)
    ImageView ivLoginPhoneIcon;
    @BindView(R.id.et_phone_login_phone)
    EditText etPhoneLoginPhone;
    @BindView(R.id.et_phone_login_verify_code)
    EditText etPhoneLoginVerifyCode;
    @BindView(R.id.btn_phone_login_get_code)
    Button btnPhoneLoginGetCode;
    @BindView(R.id.space_login_top)
    Space spaceLoginTop;
    @BindView(R.id.btn_phone_login)
    Button btnPhoneLogin;
    @BindView(R.id.tv_phone_login_error_hint)
    TextView tvPhoneLoginErrorHint;
    /**
     * Overlay that showLoading makes visible when a request starts and that hideLoading removes
     * when any ViewModel result handler runs.
     */
    @BindView(R.id.frame_phone_login_loading)
    FrameLayout framePhoneLoginLoading;

    private LoginViewModel mLoginViewModel;

    /**
     * Created lazily on the first successful code request and reused afterwards; onDestroy cancels
     * it.
     */
    private CountDownTimer mVerifyCodeCountDownTimer;

    /**
     * Sent only as the loginType property of the phone-login analytics event; preInit overwrites
     * this default from the launching intent.
     */
    private String loginType = "default";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Same guard as at the top of every method here: if PatchProxy takes the call, the body
        // below is skipped.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4881, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4881, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_phone_new);
        // Binding must come before the init steps, because they all touch the bound view fields,
        // which are null until then.
        ButterKnife.bind(this);

        preInit();
        initView();
        initViewModel();
        initData();
    }

    /** 是否需要显示悬浮按钮 ,永远不显示 */
    @Override
    public boolean needShowFloatView() {
        return false;
    }

    @Override
    public String setActName() {
        return "activity:新的手机号登录";
    }

    private void preInit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4882, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4882, null, Void.TYPE);
            return;
        }
        // getStringExtra returns null when the extra is absent, so in that case loginType becomes
        // null rather than keeping "default".
        if (getIntent() != null) {
            loginType = getIntent().getStringExtra("extra_phone_login_login_type");
        }
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4883, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4883, null, Void.TYPE);
            return;
        }
        // Both buttons start disabled; the text watchers below are the only code here that enables
        // them based on input length.
        btnPhoneLogin.setEnabled(false);
        btnPhoneLoginGetCode.setEnabled(false);

        // The code button needs at least 7 characters in the phone field and the login button at
        // least 1 in the code field. For example, typing "123456" keeps the code button off; the
        // seventh digit enables it.
        etPhoneLoginPhone.addTextChangedListener(new EnableTextWatcher(btnPhoneLoginGetCode, 7));
        etPhoneLoginVerifyCode.addTextChangedListener(new EnableTextWatcher(btnPhoneLogin, 1));
    }

    private void initViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4884, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4884, null, Void.TYPE);
            return;
        }
        // ViewModelProviders scopes the ViewModel to this activity, so it survives configuration
        // changes. Observers registered with this as owner receive values only while the activity
        // is started and are removed when it is destroyed.
        mLoginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);

        // Each LiveData drives one handler below: code-request result, error message, login
        // success, a different account found, analytics, HTTP failure by API type, and a
        // destroyed-account rejection.
        mLoginViewModel.getVerifyCodeLiveData().observe(this, this::onVerifyCodeSuccess);
        mLoginViewModel.getFailedLiveData().observe(this, this::onFailed);
        mLoginViewModel.getSuccessUserLiveData().observe(this, this::onLoginSuccess);
        mLoginViewModel.getDifferentUserLiveData().observe(this, this::onDifferentUserLogin);
        mLoginViewModel.getAnalyticsLiveData().observe(this, this::analyticsLoginSuccess);
        mLoginViewModel.httpMultipleFailedLiveData().observe(this, this::onHttpFailed);
        mLoginViewModel.getAccountDestroyLiveData().observe(this, this::onLoginFailedDestroy);
    }

    private void initData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4885, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4885, null, Void.TYPE);
            return;
        }
        // Collapses the top spacing and phone icon while the keyboard is up and restores them when
        // it hides.
        new SoftKeyboardManager(this).setKeyboardListener(new SoftKeyboardManager.KeyboardListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onKeyboardShown(int keyboardHeight) {
                if (PatchProxy.isSupport(new Object[]{keyboardHeight}, this, changeQuickRedirect, false, 4903, new Class[]{int.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{keyboardHeight}, this, changeQuickRedirect, false, 4903, new Class[]{int.class}, Void.TYPE);
                    return;
                }
                spaceLoginTop.setVisibility(View.GONE);
                ivLoginPhoneIcon.setVisibility(View.GONE);
            }

            @Override
            public void onKeyboardHidden() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4904, null, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4904, null, Void.TYPE);
                    return;
                }
                spaceLoginTop.setVisibility(View.VISIBLE);
                ivLoginPhoneIcon.setVisibility(View.VISIBLE);
            }
        });
    }

    @OnClick({R.id.iv_phone_login_close, R.id.btn_phone_login_get_code, R.id.btn_phone_login})
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 4886, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 4886, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // When OneClickUtil.checkQuikClick returns true for this view id, the click is dropped
        // before the switch runs.
        if (OneClickUtil.checkQuikClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_phone_login_close:
                finish();
                break;
            case R.id.btn_phone_login_get_code:
                getVerifyCode();
                break;
            case R.id.btn_phone_login:
                login();
                break;
        }
    }


    /**
     * Checks only that the phone field is not empty; the 7-character threshold is enforced solely
     * by the button's enabled state.
     */
    private void getVerifyCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4887, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4887, null, Void.TYPE);
            return;
        }
        String phoneNum = etPhoneLoginPhone.getText().toString();
        if (TextUtils.isEmpty(phoneNum)) {
            showHint(getString(R.string.withdraw_input_phone));
            return;
        }
        // The overlay stays up until one of the observed LiveData handlers calls hideLoading.
        if (mLoginViewModel != null) {
            mLoginViewModel.getPhoneVerifyCode(phoneNum);

            showLoading();
        }
    }

    /**
     * Runs for every value posted to the verify-code LiveData; the flag is not checked, so any
     * posted value starts the countdown.
     */
    private void onVerifyCodeSuccess(boolean success) {
        if (PatchProxy.isSupport(new Object[]{success}, this, changeQuickRedirect, false, 4888, new Class[]{boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{success}, this, changeQuickRedirect, false, 4888, new Class[]{boolean.class}, Void.TYPE);
            return;
        }
        hideLoading();
        countDown();
    }

    private void onFailed(LoginFailedModel model) {
        if (PatchProxy.isSupport(new Object[]{model}, this, changeQuickRedirect, false, 4889, new Class[]{LoginFailedModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{model}, this, changeQuickRedirect, false, 4889, new Class[]{LoginFailedModel.class}, Void.TYPE);
            return;
        }
        hideLoading();

        // Shows the model's error message in the timed hint.
        showHint(model.getErrMsg());
    }

    private void countDown() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4890, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4890, null, Void.TYPE);
            return;
        }
        // Built once and reused, so later successful requests start the same timer again.
        if (mVerifyCodeCountDownTimer == null) {
            // Runs 60,000 ms in total with a tick every 1,000 ms.
            mVerifyCodeCountDownTimer = new CountDownTimer(1000 * 60L, 1000) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onTick(long millisUntilFinished) {
                    if (PatchProxy.isSupport(new Object[]{millisUntilFinished}, this, changeQuickRedirect, false, 4905, new Class[]{long.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{millisUntilFinished}, this, changeQuickRedirect, false, 4905, new Class[]{long.class}, Void.TYPE);
                        return;
                    }
                    // Disabled on every tick so the button stays off for the whole countdown.
                    btnPhoneLoginGetCode.setEnabled(false);

                    // Integer division truncates, so a first tick at 59,980 ms left gives 59 and
                    // the label "59S" rather than "60S".
                    int seconds = (int) (millisUntilFinished / 1000L);
                    btnPhoneLoginGetCode.setText(String.format("%sS", seconds));
                }

                @Override
                public void onFinish() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4906, null, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4906, null, Void.TYPE);
                        return;
                    }
                    // When the time runs out, the original label comes back and the button is
                    // enabled again.
                    btnPhoneLoginGetCode.setText(getString(R.string.account_destroy_obtain_code));
                    btnPhoneLoginGetCode.setEnabled(true);
                }
            };
        }

        mVerifyCodeCountDownTimer.start();

    }

    /**
     * Keeps the target view enabled only while the watched text has at least maxEnable characters.
     * Deleting below the threshold disables it again.
     */
    private class EnableTextWatcher implements TextWatcher {
        public static ChangeQuickRedirect changeQuickRedirect;
        private View mView;
        private int maxEnable;

        EnableTextWatcher(View view, int maxEnable) {
            mView = view;
            this.maxEnable = maxEnable;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, 4907, new Class[]{Editable.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{s}, this, changeQuickRedirect, false, 4907, new Class[]{Editable.class}, Void.TYPE);
                return;
            }
            // For example, with maxEnable 7, a 7-character phone number enables the view and a
            // 6-character one disables it.
            mView.setEnabled(s.length() >= maxEnable);
        }
    }

    /**
     * Validates the phone field first, then the code field, and shows a hint for the first one
     * that is empty; only when both are filled does it send the login request and show the
     * overlay.
     */
    private void login() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4891, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4891, null, Void.TYPE);
            return;
        }
        String phoneNum = etPhoneLoginPhone.getText().toString();
        if (TextUtils.isEmpty(phoneNum)) {
            showHint(getString(R.string.withdraw_input_phone));
            return;
        }
        String verifyCode = etPhoneLoginVerifyCode.getText().toString();
        if (TextUtils.isEmpty(verifyCode)) {
            showHint(getString(R.string.account_destroy_input_code));
            return;
        }

        if (mLoginViewModel != null) {
            mLoginViewModel.loginByPhone(phoneNum, verifyCode);

            showLoading();
        }
    }

    private void onLoginSuccess(MetaUserInfo metaUserInfo) {
        if (PatchProxy.isSupport(new Object[]{metaUserInfo}, this, changeQuickRedirect, false, 4892, new Class[]{MetaUserInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{metaUserInfo}, this, changeQuickRedirect, false, 4892, new Class[]{MetaUserInfo.class}, Void.TYPE);
            return;
        }
        // Hides the overlay before the toast because the screen closes immediately after.
        hideLoading();

        ToastUtil.show(this, getString(R.string.login_success));
        //使用finish 关闭自身，而不开启登录成功的界面
        finish();
        // Called after finish, so these animations apply to this screen's exit.
        overridePendingTransition(R.anim.trans_next_in, R.anim.trans_next_out);
    }

    /**
     * Handles a login that resolved to an account other than the stored one.
     */
    private void onDifferentUserLogin(MetaUserInfo metaUserInfo) {
        if (PatchProxy.isSupport(new Object[]{metaUserInfo}, this, changeQuickRedirect, false, 4893, new Class[]{MetaUserInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{metaUserInfo}, this, changeQuickRedirect, false, 4893, new Class[]{MetaUserInfo.class}, Void.TYPE);
            return;
        }
        hideLoading();

        MetaUserInfo currentUser = MetaUserUtil.getCurrentUser();
        // With no current user stored, it logs in again with the returned account's uuid and keeps
        // this screen open; the overlay was already hidden above, so this second request runs
        // without it.
        if (currentUser == null) {
            if (mLoginViewModel != null) {
                mLoginViewModel.loginUseUuid(metaUserInfo.getUuId());
            }
            return;
        }

        // With a current user present, the choose screen gets both accounts and this screen
        // closes.
        LoginRouter.INSTANCE.startLoginChoose(this, currentUser, metaUserInfo);

        finish();
    }

    /**
     * Shows the message in the hint view and schedules its hiding.
     */
    private void showHint(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 4894, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{message}, this, changeQuickRedirect, false, 4894, new Class[]{String.class}, Void.TYPE);
            return;
        }
        tvPhoneLoginErrorHint.setText(message);
        tvPhoneLoginErrorHint.setVisibility(View.VISIBLE);

        // The Handler is created on the calling thread, normally the main thread here, so the hide
        // runs there 1,500 ms later. INVISIBLE keeps the hint's layout space, so the screen does
        // not shift when it disappears.
        new Handler().postDelayed(() -> {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4902, null, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4902, null, Void.TYPE);
                return;
            }
            tvPhoneLoginErrorHint.setVisibility(View.INVISIBLE);
        }, 1500);
    }


    private void onHttpFailed(MultipleErrorMessage errorMessage) {
        if (PatchProxy.isSupport(new Object[]{errorMessage}, this, changeQuickRedirect, false, 4895, new Class[]{MultipleErrorMessage.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{errorMessage}, this, changeQuickRedirect, false, 4895, new Class[]{MultipleErrorMessage.class}, Void.TYPE);
            return;
        }
        hideLoading();

        // The API type decides the message: a failed code request and a failed phone login get
        // different retry hints, and any other type only hides the overlay.
        switch (errorMessage.getApiType()) {
            case "http_verify_code":
                showHint(getString(R.string.obtain_verify_code_failed_retry));
                break;
            case "http_phone_login":
                showHint(getString(R.string.login_failed_later_retry));
                break;
            default:
                break;
        }
    }

    /**
     * Shows a dialog saying the account is being destroyed, with timeLeft formatted into the
     * message.
     */
    private void onLoginFailedDestroy(int timeLeft) {
        if (PatchProxy.isSupport(new Object[]{new Integer(timeLeft)}, this, changeQuickRedirect, false, 4896, new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(timeLeft)}, this, changeQuickRedirect, false, 4896, new Class[]{int.class}, Void.TYPE);
            return;
        }
        hideLoading();
        // Touching outside the dialog does not close it; its single button is the only way to
        // dismiss it.
        CommonDialogFragment.newInstance().setClickOutsideDismiss(false)
                .setTitle(getString(R.string.account_destroy_exception))
                .setMsg(getString(R.string.account_destroy_reject_login, timeLeft))
                .setSingleBtnTxt(getString(R.string.account_destroy_confirm_knew))
                .setOnButtonClicked((f, isRightBtn) -> {
                    // This patch check passes null as the target and marks the call static, unlike
                    // the instance checks elsewhere.
                    if (PatchProxy.isSupport(new Object[]{f, new Boolean(isRightBtn)}, null, changeQuickRedirect, true, 4901, new Class[]{DialogFragment.class, boolean.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{f, new Boolean(isRightBtn)}, null, changeQuickRedirect, true, 4901, new Class[]{DialogFragment.class, boolean.class}, Void.TYPE);
                        return;
                    }
                    f.dismiss();
                }).show(this);
    }

    /**
     * The parameter shadows the field: the LiveData value decides whether the event is sent, and
     * only "phone" sends it, while this.loginType, taken from the intent, is the value attached to
     * the event.
     */
    private void analyticsLoginSuccess(String loginType) {
        if (PatchProxy.isSupport(new Object[]{loginType}, this, changeQuickRedirect, false, 4897, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{loginType}, this, changeQuickRedirect, false, 4897, new Class[]{String.class}, Void.TYPE);
            return;
        }
        if ("phone".equals(loginType)) {
            Analytics.kind("event_new_guest_login_phone_success")
                    .put("loginType", this.loginType)
                    .send();
        }
    }


    /**
     * Paired with hideLoading; each request started by getVerifyCode or login shows it once.
     */
    private void showLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4898, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4898, null, Void.TYPE);
            return;
        }
        framePhoneLoginLoading.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4899, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4899, null, Void.TYPE);
            return;
        }
        framePhoneLoginLoading.setVisibility(View.GONE);
    }


    /**
     * Cancelling the timer stops further ticks and onFinish from updating the code button after
     * the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4900, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4900, null, Void.TYPE);
            return;
        }
        super.onDestroy();
        if (mVerifyCodeCountDownTimer != null) {
            mVerifyCodeCountDownTimer.cancel();
        }
    }
}
