package com.meta.xyx.viewimpl.accountdestroy.ui.act;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.meta.xyx.R;
import com.meta.xyx.base.ActivityCollector;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.provider.router.ActivityRouter;
import com.meta.xyx.utils.MetaUserUtil;

/**
 * Second step of the account-destroy flow: an account with a bound phone is told that the phone
 * will be verified and goes on to {@link DestroyVerifyActivity}; one without goes to
 * {@link NeedBindPhoneActivity} instead.
 */
public class DestroyConfirmActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MetaUserInfo user = MetaUserUtil.getCurrentUser();
        final String phone = user == null ? null : user.getPhoneNumber();
        if (TextUtils.isEmpty(phone)) {
            ActivityRouter.startNeedBindPhoneActivity(this);
            finish();
            return;
        }
        ActivityCollector.getInstance().addDestroyAct(this);
        setContentView(R.layout.activity_destroy_confirm);
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText(R.string.account_destroy_confirm_title);
        findViewById(R.id.tv_toolbar_goback).setOnClickListener(v -> finish());
        String masked = phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
        ((TextView) findViewById(R.id.tv_destroy_confirm_msg)).setText(getString(R.string.account_destroy_confirm_msg, masked));
        findViewById(R.id.mstv_destroy_confirm_next).setOnClickListener(v -> ActivityRouter.startDestroyVerifyActivity(this, phone));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.getInstance().removeDestroyAct(this);
    }

    @Override
    protected String setActName() {
        return "Activity：账号注销-确认注销";
    }
}
