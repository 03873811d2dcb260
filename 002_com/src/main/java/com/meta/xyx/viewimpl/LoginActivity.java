/*
 * Runs a login screen with two paths: a phone number plus an SMS code, or third-party sign-in
 * through QQ or WeChat. The SMS path requests a code and starts a 60-second countdown that keeps
 * the request button disabled. It then calls the phone sign-up-or-login and, on success, imLogin,
 * which connects chat for the current user and opens a home activity. Third-party results arrive
 * either through the ShareSDK listener callbacks, which are posted to handleMessage, or through a
 * broadcast receiver that exchanges a WeChat code for user info; both paths end in loginLeanCloud.
 * loginLeanCloud tries to log in, registers and logs in again on failure, and then calls imLogin.
 */
package com.meta.xyx.viewimpl;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVSMS;
import com.avos.avoscloud.AVSMSOption;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.LogInCallback;
import com.avos.avoscloud.RequestMobileCodeCallback;
import com.avos.avoscloud.SaveCallback;
import com.avos.avoscloud.SignUpCallback;
import com.bumptech.glide.Glide;
import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.xyx.DouyinHomeActivity;
import com.meta.xyx.MyApp;
import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.bean.WXUserInfoBean;
import com.meta.xyx.bean.model.MetaUser;
import com.meta.xyx.rongchat.RongHelper;
import com.meta.xyx.utils.ConfUtil;
import com.meta.xyx.utils.DialogUtil;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.NetworkUtil;
import com.meta.xyx.utils.RealPermissionUtil;
import com.meta.xyx.utils.SharedPrefUtil;
import com.meta.xyx.utils.ToastUtil;
import com.meta.xyx.utils.WechatInfoUtil;
import com.meta.xyx.viewimpl.other.ShareActivity;
import com.meta.xyx.widgets.LoadingToastView;
import com.meta.xyx.widgets.RoundedImageView;
import com.mob.tools.utils.UIHandler;
import com.tbruyelle.rxpermissions.RxPermissions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/** A login screen that offers login via mobile number and verify code, or via QQ / WeChat. */

public class LoginActivity extends BaseActivity implements Handler.Callback, PlatformActionListener {
    /**
     * The what code of every message the three platform callbacks post; handleMessage ignores it
     * and switches on arg1 instead, with 1 for success, 2 for error and 3 for cancel.
     */
    private static final int MSG_ACTION_CCALLBACK = 0;
    // UI references.
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_mobile_number)
    EditText mMobileNoView;
    @BindView(R.id.et_login_verify_code)
    EditText mVerifyCodeView;
    @BindView(R.id.btn_login_verify_code)
    Button mGetVerifyCodeBtn;
    @BindView(R.id.loading_toast_view)
    LoadingToastView mProgressView;
    @BindView(R.id.disclaimer_title_text)
    TextView mDisclaimerView;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.btn_qq_login)
    ImageButton mQQLoginBtn;
    @BindView(R.id.btn_wechat_login)
    ImageButton mWechatLoginBtn;
    @BindView(R.id.sso_layout)
    View mSsoLayout;
    @BindView(R.id.sso_view_stub)
    ViewStub mViewStub;
    @BindView(R.id.sign_in_button)
    Button mLoginBtn;
    @BindView(R.id.txt_debug)
    TextView txtDebug;
    CircleImageView btn_wechat_login_select;
    CircleImageView btn_qq_login_select;
    /**
     * Set only by SsoLoginWithPhone, from the "unionid" and "source" entries of the user info map.
     */
    private String mUnionid;
    private String mSource;
    /**
     * Created only after a successful code request, and cancelled by finish through
     * clearCountDownTimer.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * True while the countdown runs; the number watcher reads it, so typing cannot re-enable the
     * code button in the middle of a countdown.
     */
    private boolean mIsCountDown;
    /**
     * Stays 0 unless an intent carries a positive "redPacketCashValue"; imLogin passes it on as
     * "OpenRedPacketWithValue".
     */
    private int mRedPacketValue = 0;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Registered at the end of onCreate and unregistered in onDestroy.
     */
    private WechatLoginReceiver mWechatLoginReceiver;
    @Override
    public String setActName() {
        return "LoginActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only writes a field, so it can run before the layout is set.
        handleActionFromIntent(getIntent());
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        setTitle("");
        toolbar.setNavigationIcon(R.drawable.back_arrow);
        // Clears the admin flag each time the screen is created. Because clickCount starts at 0 in
        // each new instance, turning the flag on again takes another ten taps.
        SharedPrefUtil.saveBoolean(this, "key_is_root", false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backThActivity();
            }
        });

        // tapping the icon ten times turns on the admin account
        ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCount++;
                // clickCount above 9 holds on the tenth tap and on every tap after it, so each
                // later tap saves true again and shows the toast again.
                if(clickCount>9){
                    SharedPrefUtil.saveBoolean(LoginActivity.this,"key_is_root",true);
                    ToastUtil.showToast("已开启管理员账户");
                }
            }
        });

        mMobileNoView.requestFocus();
        // Opens the soft keyboard on the number field that has just been focused.
        showInputMethod(this, mMobileNoView);

        mVerifyCodeView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // Either id submits the form, and returning true consumes the action; any other
                // editor action falls back to the default handling.
                if (id == R.id.sign_in_button || id == EditorInfo.IME_NULL) {
                    attemptLogin();
                    return true;
                }
                return false;
            }
        });

        // ConfUtil's package check hides both square third-party buttons.
        if (ConfUtil.isAltPackageName(this)) {
            mQQLoginBtn.setVisibility(View.GONE);
            mWechatLoginBtn.setVisibility(View.GONE);
        }

        registerWechatLoginReceiver();
    }

    private void registerWechatLoginReceiver() {
        mWechatLoginReceiver = new WechatLoginReceiver();
        // The receiver handles only this one action string, so the sender must broadcast exactly
        // this action.
        IntentFilter filter = new IntentFilter("com.meta.xyx_com.tencent.mm_action_wechat_callback");
        // RECEIVER_NOT_EXPORTED exists from API 33, and it keeps broadcasts from other apps out of
        // this receiver. Older versions take the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mWechatLoginReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mWechatLoginReceiver, filter);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Resets the static ShareActivity.type to 0 each time this screen comes to the front.
        ShareActivity.type = 0;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Lets an instance that is brought to the front again pick up a red-packet value from the
        // new intent.
        handleActionFromIntent(intent);
    }

    private void handleActionFromIntent(Intent intent) {
        Bundle args = intent.getExtras();
        if (args != null) {
            // getInt returns 0 when the key is missing, and only positive values overwrite the
            // field. For example, a value of 5 followed by an intent with no key leaves 5 in
            // place.
            int redPacketValue = args.getInt("redPacketCashValue");
            if (redPacketValue > 0) {
                mRedPacketValue = redPacketValue;
            }
        }
    }

    /**
     * Static, so any context can call it; SHOW_IMPLICIT asks for the keyboard as a non-forced
     * request.
     */
    public static void showInputMethod(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * The login button needs both fields non-empty; the code button needs a non-empty number and
     * no running countdown. For example, a number "138" with an empty code leaves login disabled,
     * while the code button is enabled unless a countdown runs.
     */
    @OnTextChanged(value = R.id.et_mobile_number, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChangedOnMobileNumber(Editable s) {
        boolean isMobileInputValid = !TextUtils.isEmpty(s.toString());
        boolean isLoginBtnEnable = isMobileInputValid && !TextUtils.isEmpty(mVerifyCodeView.getText().toString());
        mLoginBtn.setEnabled(isLoginBtnEnable);
        setVerfiyCodeButtonEnabled(isMobileInputValid && !mIsCountDown);
    }

    /**
     * Sets the enabled state and the text colour together, so a disabled button also looks
     * disabled.
     */
    private void setVerfiyCodeButtonEnabled(Boolean enable) {
        mGetVerifyCodeBtn.setEnabled(enable);
        if (enable) {
            mGetVerifyCodeBtn.setTextColor(getResources().getColor(R.color.main_text_color));
        } else {
            mGetVerifyCodeBtn.setTextColor(getResources().getColor(R.color.button_disable_color));
        }
    }

    /**
     * Unlike the number watcher, this one changes only the login button and leaves the code button
     * alone.
     */
    @OnTextChanged(value = R.id.et_login_verify_code, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChangedOnVerifyCode(Editable s) {
        boolean isVerifyCodeInputValid = !TextUtils.isEmpty(s.toString());
        boolean isLoginBtnEnable = isVerifyCodeInputValid && !TextUtils.isEmpty(mMobileNoView.getText().toString());
        mLoginBtn.setEnabled(isLoginBtnEnable);
    }


    @OnClick(R.id.btn_wechat_login)
    public void onClickWeChat() {
        // When a permission is missing, hasPermission shows its dialog and returns false at once,
        // so authorization does not start until the user taps the button again.
        if (hasPermission()) {
            Platform weChat = ShareSDK.getPlatform(WechatMoments.NAME);
            weChat.SSOSetting(false);  //设置false表示使用SSO授权方式
            weChat.setPlatformActionListener(this);
            // This activity is the listener, so the outcomes of authorize and showUser arrive in
            // onComplete, onError or onCancel.
            weChat.authorize();
            weChat.showUser(null);
        }
    }

    /** The round WeChat and QQ buttons sign in as the square ones do. */
    public void onClickWeChatSelect() {
        onClickWeChat();
    }

    public void onClickQQSelect() {
        onClickQQ();
    }

    @OnClick(R.id.btn_qq_login)
    public void onClickQQ() {
        if (hasPermission()) {

            Platform qq = ShareSDK.getPlatform(QQ.NAME);
            qq.SSOSetting(false);  //设置false表示使用SSO授权方式
            qq.setPlatformActionListener(this);
            qq.authorize();
            qq.showUser(null);
        }
    }

    /**
     * Checks both permissions through PackageManager. If either is missing, it shows a hint dialog
     * whose OK button starts the runtime request, and it returns false without waiting for the
     * dialog.
     */
    private boolean hasPermission() {
        boolean flag = false;
        PackageManager pm = getPackageManager();
        boolean readExternal = pm.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, getPackageName()) == PackageManager.PERMISSION_GRANTED;
        boolean readPhoneState = pm.checkPermission(Manifest.permission.READ_PHONE_STATE, getPackageName()) == PackageManager.PERMISSION_GRANTED;
        if (readExternal && readPhoneState) {
            flag = true;
        } else {
            View alertView = View.inflate(this, R.layout.dialog_permission_hint, null);
            final Dialog alertDialog = DialogUtil.createMyAlertDialog(this, 2, alertView, false, false);
            Button btnOk = (Button) alertView.findViewById(R.id.btn_ok);
            TextView contentTv = (TextView) alertView.findViewById(R.id.tv_content);
            RoundedImageView appIconView = (RoundedImageView)alertView.findViewById(R.id.app_icon);
            appIconView.setCornerRadius(10);
            appIconView.setVisibility(View.GONE);
            contentTv.setText("为了存储用户相关信息和APP的正常运行，需要您授权\n\n| 存储权限\n| 获取设备信息权限");
            btnOk.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The listener is set only on the OK button, so this case always matches; the
                    // dialog is dismissed afterwards in any case.
                    switch (v.getId()) {
                        case R.id.btn_ok:
                            requestPermissionAndLaunchApp();
                            break;
                    }
                    alertDialog.dismiss();
                }
            });
            alertDialog.show();
        }
        return flag;
    }

    /**
     * RxPermissions emits true only when both permissions are granted. The first time, it also
     * checks the phone permission and then the storage permission through RealPermissionUtil,
     * returning early without saving "has_permission" if either check fails. It does not start a
     * sign-in itself.
     */
    private void requestPermissionAndLaunchApp() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE)
                .subscribe(
                        granted -> {
                            if (granted) {
                                boolean hasPermission = SharedPrefUtil.getBoolean(
                                        MyApp.mContext, "has_permission", false);
                                if (!hasPermission) {
                                    if (!RealPermissionUtil.checkPhoneInfoPermission()) {
                                        ToastUtil.toastOnUIThreadLong("需要获取到'读取设备信息'权限才能正常运行呢，记得帮忙设置下咯");
                                        return;
                                    }
                                    if (!RealPermissionUtil.checkSDcardPermission()) {
                                        ToastUtil.toastOnUIThreadLong("需要获取到'存储'权限才能正常运行呢，记得帮忙设置下咯");
                                        return;
                                    }
                                }
                                // Once saved, later grants skip the RealPermissionUtil checks.
                                SharedPrefUtil.saveBoolean(MyApp.mContext, "has_permission",
                                        true);
                            } else {
                                ToastUtil.showToast("没有存储权限和获取设备信息权限将无法获得正常体验哦");
                            }
                        });
    }

    /**
     * Returns true only for a non-empty number that passes isMobileNumberValid; otherwise it sets
     * the matching error on the field and focuses it.
     */
    private boolean checkMobileNo(String mobileNo) {
        boolean result = false;
        if (TextUtils.isEmpty(mobileNo)) {
            mMobileNoView.setError("手机号不能为空");
            mMobileNoView.requestFocus();
        } else if (!isMobileNumberValid(mobileNo)) {
            mMobileNoView.setError("手机号格式不正确");
            mMobileNoView.requestFocus();
        } else {
            result = true;
        }
        return result;
    }

    private void notifyInvalidMobileNumber() {
        mMobileNoView.setError("手机号格式不正确");
        mMobileNoView.requestFocus();
    }

    @OnClick(R.id.btn_login_verify_code)
    public void onClickGetVerifyCode() {
        // Without a network no request is made, and the button state is left unchanged.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.toastOnUIThread("网络不佳哟,稍后试试");
        } else {
            // Reset errors.
            mMobileNoView.setError(null);
            // Store the mobile number at the time of the request.
            String mobileNo = getMobileNo();
            if (checkMobileNo(mobileNo)) {
                AVSMSOption option = new AVSMSOption();
                option.setTtl(1);
                option.setApplicationName("233小游戏");
                option.setOperation("登录/注册验证");
                // The request runs in the background. Only a success starts the countdown; a
                // failure re-enables the button so the user can retry.
                AVSMS.requestSMSCodeInBackground(mobileNo,
                        option, new RequestMobileCodeCallback() {
                            @Override
                            public void done(AVException avException) {
                                if (avException == null) {
                                    // 60000 ms with 1000 ms ticks. Each tick formats the remaining
                                    // whole seconds into the countdown text, so 59000 ms left
                                    // shows 59.
                                    mCountDownTimer = new CountDownTimer(60000, 1000) {

                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            mGetVerifyCodeBtn
                                                    .setText(String
                                                            .format(getResources()
                                                                            .getString(
                                                                                    R.string.get_verify_code_countdown_text),
                                                                    (millisUntilFinished / 1000)));
                                            setVerfiyCodeButtonEnabled(false);
                                            mIsCountDown = true;
                                        }

                                        @Override
                                        public void onFinish() {
                                            mGetVerifyCodeBtn.setText(R.string.get_verify_code_again);
                                            setVerfiyCodeButtonEnabled(true);
                                            mIsCountDown = false;
                                        }

                                    };
                                    // The button is disabled and the flag set at once, rather than
                                    // waiting for the first tick.
                                    mCountDownTimer.start();
                                    setVerfiyCodeButtonEnabled(false);
                                    mIsCountDown = true;
                                } else {
                                    // Shows the server's message only when it has text.
                                    // mIsCountDown is not touched here.
                                    if (!TextUtils.isEmpty(avException.getMessage())) {
                                        toast(avException.getMessage());
                                    }
                                    setVerfiyCodeButtonEnabled(true);
                                }
                            }
                        });
            }
        }
    }

    private void clearCountDownTimer() {
        // The null check covers the case where no code was ever requested successfully.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * Both getters trim, so spaces around the number or code are never sent.
     */
    private String getMobileNo() {
        return mMobileNoView.getText().toString().trim();
    }

    private String getVerifyCode() {
        return mVerifyCodeView.getText().toString().trim();
    }

    /**
     * Attempts to sign in or register the account specified by the login form.
     * If there are form errors (invalid mobile number, missing fields, etc.), the
     * errors are presented and no actual login attempt is made.
     */
    @OnClick(R.id.sign_in_button)
    public void attemptLogin() {
        // Reset errors.
        mMobileNoView.setError(null);
        mVerifyCodeView.setError(null);
        // Store values at the time of the login attempt.
        String mobileNo = getMobileNo();
        // Emptiness is checked on the raw text here, while the request below sends the trimmed
        // value from getVerifyCode.
        String verifyCode = mVerifyCodeView.getText().toString();

        boolean cancel = false;
        View focusView = null;

        if (TextUtils.isEmpty(verifyCode)) {
            mVerifyCodeView.setError("验证码不能为空");
            focusView = mVerifyCodeView;
            cancel = true;
        }
        // Check for a valid mobile no, if the user entered one.
        if (TextUtils.isEmpty(mobileNo)) {
            mMobileNoView.setError("手机号不能为空");
            focusView = mMobileNoView;
            cancel = true;
        } else if (!isMobileNumberValid(mobileNo)) {
            mMobileNoView.setError("手机号格式不正确");
            focusView = mMobileNoView;
            cancel = true;
        }
        if (cancel) {
            // There was an error; don't attempt login and focus the first form field with an
            // error.
            focusView.requestFocus();
        } else {
            // On success it shows the loading view, disables the login button and hands over to
            // imLogin. On failure it re-enables both buttons so the user can try again.
            MetaUser.signUpOrLoginByMobilePhoneInBackground(getMobileNo(), getVerifyCode(), new LogInCallback<AVUser>() {
                @Override
                public void done(AVUser avUser, AVException e) {
                    if (e == null) {
                        mProgressView.setLoadingText("正在登录中...");
                        mProgressView.startLoading();
                        mLoginBtn.setEnabled(false);
                        imLogin();
                    } else {
                        toast("验证失败");
                        setVerfiyCodeButtonEnabled(true);
                        mLoginBtn.setEnabled(true);
                    }
                }
            });
        }
    }

    /**
     * Connects chat with the current user's id, name and picture only when a user exists.
     * ConfUtil's flag then picks one of two home activities, and both get the red-packet value and
     * DidLogin true. overridePendingTransition comes right after startActivity and finish, which
     * is when the platform applies it.
     */
    public void imLogin() {
        MetaUser metaUser = MetaUser.getCurrentUser();
        if(metaUser!=null)
            RongHelper.connectFromUserInfo(metaUser.getObjectId(), metaUser.getUsername(), metaUser.getProfilePicUrl());

        if (!ConfUtil.isDouyinVersionTurnedOn(this)) {
            Intent main = new Intent(this, HomeActivity.class);
            main.putExtra("OpenRedPacketWithValue", mRedPacketValue);
            main.putExtra("DidLogin", true);
            startActivity(main);
            finish();
            overridePendingTransition(R.anim.trans_next_in, R.anim.trans_next_out);
        } else {
            Intent intent = new Intent(this, DouyinHomeActivity.class);
            intent.putExtra("OpenRedPacketWithValue", mRedPacketValue);
            intent.putExtra("DidLogin", true);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.trans_next_in, R.anim.trans_next_out);
        }
    }

    private void handleLoginSuccess() {
        clearCountDownTimer();
    }

    /**
     * Validity is only a length check on the trimmed text, needing more than 5 characters: "12345"
     * fails and "123456" passes. No digit check is made.
     */
    private boolean isMobileNumberValid(String mobileNo) {
        return !TextUtils.isEmpty(mobileNo) && mobileNo.length() > 5;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            // The toolbar's home item closes the screen; every other item goes to the superclass.
            case android.R.id.home:
                finish();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard when the screen loses the foreground, so it does not stay open over
        // the next screen.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mMobileNoView.getWindowToken(), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when a receiver was created; unregistering one that was never
        // registered throws IllegalArgumentException.
        if (mWechatLoginReceiver != null)
            unregisterReceiver(mWechatLoginReceiver);
    }

    public void SsoLoginWithPhone(Map<String, String> userInfo) {
        // isDestroyed exists only from API 17, so older versions skip the check; newer ones fill
        // the view only while the activity is alive.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || (!isDestroyed())) {
            mUnionid = userInfo.get("unionid");
            mSource = userInfo.get("source");
            // A ViewStub can be inflated once; a second call to this method throws
            // IllegalStateException because the stub has already left its parent.
            View view = mViewStub.inflate();
            mViewStub.setVisibility(View.VISIBLE);
            mSsoLayout.setVisibility(View.GONE);
            TextView userNameTv = (TextView) findViewById(R.id.sso_user_name);
            TextView ssoDescTv = (TextView) findViewById(R.id.sso_login_desc);
            StringBuilder ssoDescTvText = new StringBuilder();
            // A source of "WX_APP" or "QQ" adds the platform name to the message. Any other
            // non-empty source gets the message without a name, and an empty source leaves the
            // text empty.
            if (!TextUtils.isEmpty(mSource)) {
                ssoDescTvText.append("您的");
                if (mSource.equals("WX_APP")) {
                    ssoDescTvText.append("微信");
                } else if (mSource.equals("QQ")) {
                    ssoDescTvText.append("QQ");
                }
                ssoDescTvText.append("账号未在233小游戏完成手机验证\n请输入您的手机号码：");
            }
            ssoDescTv.setText(ssoDescTvText.toString());
            final CircleImageView headIconIv = (CircleImageView) view.findViewById(R.id.sso_user_head_iv);
            Glide.with(this)
                    .load(userInfo.get("profile_image_url"))
                    .into(headIconIv);
            userNameTv.setText(userInfo.get("screen_name"));
        }
    }

    /**
     * The union id is not used; this only stops the loading view and re-enables the login button.
     */
    public void SsoLoginSuccess(String unionId) {
        mProgressView.stopLoading();
        mLoginBtn.setEnabled(true);
    }

    @Override
    public void finish() {
        super.finish();
        // Cancelling here stops the timer from updating the button after the screen is finishing.
        clearCountDownTimer();
    }

    public void showLoading() {
        mProgressView.startLoading();
    }

    public void hideLoading() {
        mProgressView.stopLoading();
    }


    /**
     * Resets the same state as a failed phone login: it stops the loading view and re-enables the
     * login button.
     */
    public void showErrorToast() {
        toast("登录失败");
        mProgressView.stopLoading();
        mLoginBtn.setEnabled(true);
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Each of the three callbacks wraps its outcome in a Message and passes it to UIHandler with
     * this activity as the callback, so all outcomes are handled in handleMessage. obj holds the
     * Platform for success and cancel, and the Throwable for error.
     */
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        if(LogUtil.isLog())
            LogUtil.d("第三方登录成功");
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 1;
        msg.arg2 = android.R.attr.action;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        if(LogUtil.isLog())
            LogUtil.d("第三方登录失败" + t.getMessage());
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 2;
        msg.arg2 = android.R.attr.action;
        msg.obj = t;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onCancel(Platform platform, int action) {
        if(LogUtil.isLog())
            LogUtil.d("第三方登录取消");
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 3;
        msg.arg2 = android.R.attr.action;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Does nothing when no progress dialog was ever created.
        hideProgressDialog();
        switch(msg.arg1) {
            case 1: {
                // 成功
                Toast.makeText(this, "授权登陆成功", Toast.LENGTH_SHORT).show();
                Platform plat = (Platform) msg.obj;
                // These values come from the platform's stored authorization data. The user id
                // becomes both the password and the QQ id in loginLeanCloud.
                String openId = plat.getDb().getUserId();
                String userName = plat.getDb().getUserName();
                String userIcon = plat.getDb().getUserIcon();
                loginLeanCloud(openId, userName, userIcon, plat.getDb().getUserGender());
                break;
            }
            case 2: {
                // 失败
                Toast.makeText(this, "授权登陆失败", Toast.LENGTH_SHORT).show();
            } break;
            case 3: {
                // 取消
                Toast.makeText(this, "授权登陆取消", Toast.LENGTH_SHORT).show();
            } break;
        }
        // Returning false reports that the message was not fully handled here.
        return false;
    }

    /**
     * A blank name is replaced with "233" plus a random int, which can be negative, such as
     * "233-42". The user object built here is used only if the first login fails. On success, the
     * avatar URL is saved to "imghead" and to the current user, and imLogin runs whether or not
     * that save succeeds.
     */
    private void loginLeanCloud(String openId, String userName, String userIcon, String gender) {
        if (TextUtils.isEmpty(userName)||TextUtils.isEmpty(userName.trim()))
            userName = "233" + new Random().nextInt();

        MetaUser user = new MetaUser();
        // Registers the subclass before the MetaUser calls below use it.
        AVUser.registerSubclass(MetaUser.class);
        user.setUsername(userName);
        user.setPassword(openId);
        user.setGender(gender);
        user.setQQId(openId);
        user.setProfilePicUrl(userIcon);

        // A copy is needed because userName is reassigned above, and the anonymous callbacks can
        // only capture effectively final variables.
        String finalUserName = userName;
        MetaUser.logInInBackground(userName, openId, new LogInCallback<AVUser>() {
            @Override
            public void done(AVUser avUser, AVException e) {
                if (e == null) {
                    SharedPrefUtil.saveString(getContext(), "imghead", userIcon);
                    MetaUser.getCurrentUser().setProfilePicUrl(userIcon);
                    MetaUser.getCurrentUser().saveInBackground(new SaveCallback() {
                        @Override
                        public void done(AVException e) {
                            imLogin();
                        }
                    });
                } else {
                    // login failed, so register the user first and then log in
                    user.signUpInBackground(new SignUpCallback() {
                        @Override
                        public void done( AVException e) {
                            if (e == null) {
                                // The URL set here is not saved before the next login.
                                user.setProfilePicUrl(userIcon);
                                MetaUser.logInInBackground(finalUserName, openId, new LogInCallback<AVUser>() {
                                    @Override
                                    public void done(AVUser avUser, AVException e) {
                                        // imLogin runs even if this second login fails; it skips
                                        // the chat connection when there is no current user.
                                        imLogin();
                                    }
                                });
                            } else {
                                e.printStackTrace();
                                Toast.makeText(LoginActivity.this, "注册失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Set only by showProgressDialog. hideProgressDialog dismisses it but keeps the reference.
     */
    private ProgressDialog progressDialog;
    /**
     * Counts taps on the icon for the admin switch; no shown code resets it.
     */
    private int clickCount;

    public void showProgressDialog(String msg) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    public void hideProgressDialog() {
        if (progressDialog == null) {
            return;
        }
        progressDialog.dismiss();
    }

    /**
     * Reads "status" with -1 as the default. Status 0 passes the "code" extra to WechatInfoUtil,
     * which on success calls loginLeanCloud with sex 1 mapped to "m" and any other value to "f",
     * for example 2 gives "f". Every other status shows a failure toast, and any exception is
     * printed instead of thrown.
     */
    class WechatLoginReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                int status = intent.getIntExtra("status", -1);

                switch (status) {
                    case 0:
                        String code = intent.getStringExtra("code");

                        WechatInfoUtil.getAccessToken(code, new WechatInfoUtil.UserInfoCallback() {
                            @Override
                            public void success(WXUserInfoBean userInfoBean) {
                                // 快捷登录
                                loginLeanCloud(userInfoBean.getOpenid(), userInfoBean.getNickname(), userInfoBean.getHeadimgurl(), userInfoBean.getSex() == 1 ? "m" : "f");
                            }

                            @Override
                            public void failed(ErrorMessage msg) {
                                ToastUtil.show(LoginActivity.this, "授权登陆失败!");
                            }
                        });
                        break;
                    case -1:
                        ToastUtil.show(LoginActivity.this, "授权登陆失败");
                        break;
                    default:
                        ToastUtil.show(LoginActivity.this, "授权登陆失败");
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
