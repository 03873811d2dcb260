package com.meta.xyx.viewimpl.accountdestroy.ui.act;

import android.os.Bundle;
import android.widget.TextView;

import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.provider.router.ActivityRouter;

/** An account without a phone must bind one before it can be deleted: this leads to binding a phone. */
public class NeedBindPhoneActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_destroy_confirm);
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText(R.string.account_destroy_confirm_title);
        findViewById(R.id.tv_toolbar_goback).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_destroy_confirm_msg)).setText(R.string.account_destroy_need_bind_phone);
        TextView next = findViewById(R.id.mstv_destroy_confirm_next);
        next.setText(R.string.account_destroy_go_bind_phone);
        next.setOnClickListener(v -> {
            ActivityRouter.startBindPhoneActivity(this);
            finish();
        });
    }

    @Override
    protected String setActName() {
        return "Activity：账号注销-绑定手机";
    }
}
