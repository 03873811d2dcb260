package com.meta.xyx.login;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.login.router.LoginRouter;
import com.meta.xyx.login.viewmodel.LoginViewModel;
import com.meta.xyx.utils.MetaUserUtil;
import com.meta.xyx.utils.ToastUtil;

import butterknife.ButterKnife;

/**
 * Phone login that the caller requires, or with the action "BINDING" the binding of a phone to the
 * signed-in account: the phone gets an SMS code and the code signs in (a phone login keeps the
 * current account and binds the phone to it).
 */
public class ForcePhoneLoginActivity extends BaseActivity {
    ImageButton ibBack;
    ImageView ivLogo;
    Button btnLogin;
    EditText etVerifyCode;
    EditText etPhone;
    TextView tvGetCode;
    TextView tvName;
    TextView tvTitle;
    TextView tvErrorHint;
    private LoginViewModel loginViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_force_phone_login);
        ButterKnife.bind(this);
        tvTitle.setText("BINDING".equals(getIntent().getAction()) ? "绑定手机号" : "手机号登录");
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        loginViewModel.getVerifyCodeLiveData().observe(this, sent -> tvGetCode.setEnabled(false));
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvGetCode.setEnabled(true);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        loginViewModel.getFailedLiveData().observe(this, failed -> {
            tvGetCode.setEnabled(true);
            if (failed != null) {
                tvErrorHint.setText(failed.getErrMsg());
            }
        });
        loginViewModel.getSuccessUserLiveData().observe(this, user -> {
            ToastUtil.show(this, getString(R.string.login_success));
            finish();
        });
        loginViewModel.getDifferentUserLiveData().observe(this, user -> {
            LoginRouter.INSTANCE.startLoginChoose(this, MetaUserUtil.getCurrentUser(), user);
            finish();
        });
    }

    public void onViewClicked(View view) {
        String phone = etPhone.getText().toString();
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_get_code:
                if (TextUtils.isEmpty(phone)) {
                    tvErrorHint.setText(R.string.withdraw_input_phone);
                } else {
                    loginViewModel.getPhoneVerifyCode(phone);
                }
                break;
            case R.id.btn_login:
                String code = etVerifyCode.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    tvErrorHint.setText(R.string.withdraw_input_phone);
                } else if (TextUtils.isEmpty(code)) {
                    tvErrorHint.setText(R.string.account_destroy_input_code);
                } else {
                    loginViewModel.loginByPhone(phone, code);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected String setActName() {
        return "activity:强制手机号登录";
    }
}
