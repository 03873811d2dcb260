package com.meta.xyx.viewimpl.accountdestroy.ui.act;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.xyx.R;
import com.meta.xyx.base.ActivityCollector;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.provider.router.ActivityRouter;
import com.meta.xyx.viewimpl.accountdestroy.viewmodel.AccountDestroyViewModel;

/**
 * Third step of the account-destroy flow: the bound phone (extra "phone") receives an SMS code, and
 * the code sends the deletion request; a taken request leads to {@link ApplySuccessActivity}.
 */
public class DestroyVerifyActivity extends BaseActivity {
    private TextView hint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.getInstance().addDestroyAct(this);
        setContentView(R.layout.activity_destroy_verify);
        final String phone = getIntent().getStringExtra("phone");
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText(R.string.account_destroy_confirm_title);
        findViewById(R.id.tv_toolbar_goback).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_destroy_verify_phone)).setText(phone);
        hint = findViewById(R.id.tv_destroy_verify_hint);
        AccountDestroyViewModel viewModel = ViewModelProviders.of(this).get(AccountDestroyViewModel.class);
        viewModel.getApplyLiveData().observe(this, applied -> {
            ActivityRouter.startApplySuccessActivity(this);
            finish();
        });
        viewModel.getFailedLiveData().observe(this, failed -> hint.setText(failed.getErrMsg()));
        findViewById(R.id.tv_destroy_verify_get_code).setOnClickListener(v ->
                InterfaceDataManager.getPhoneSmsCode(phone, new InterfaceDataManager.Callback<String>() {
                    @Override
                    public void success(String message) {
                        hint.setText(message);
                    }

                    @Override
                    public void failed(ErrorMessage errorMessage) {
                        hint.setText(errorMessage.getMsg());
                    }
                }));
        findViewById(R.id.mstv_destroy_verify_confirm).setOnClickListener(v -> {
            String code = ((EditText) findViewById(R.id.et_destroy_verify_code)).getText().toString();
            if (TextUtils.isEmpty(code)) {
                hint.setText(R.string.account_destroy_input_code);
            } else {
                viewModel.applyAccountDestroy(phone, code);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.getInstance().removeDestroyAct(this);
    }

    @Override
    protected String setActName() {
        return "Activity：账号注销-验证手机";
    }
}
