package com.meta.xyx.campaign.view.viewimpl;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.meta.xyx.R;
import com.meta.xyx.login.Accounts;

import backend.BackendServer;
import backend.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The campaign's small-amount withdraw to Alipay, opened as the cash income page opens it (the balance as
 * "money"): an amount above the balance is refused, one within it is paid after the SMS code.
 */
@RunWith(RobolectricTestRunner.class)
public class SmallAmountWithdrawActivityTest {
    private static final String PHONE = "13600000001";

    @Test
    public void withdrawWithinTheBalance() throws Exception {
        Accounts.startApp();
        User user = BackendServer.store().user(Accounts.guest().getUuId());
        user.cash = 500;
        SmallAmountWithdrawActivity withdraw = Robolectric.buildActivity(SmallAmountWithdrawActivity.class,
                new Intent().putExtra("money", "500")).setup().get();
        ((RadioButton) withdraw.findViewById(R.id.rb_zfb_withdraw)).setChecked(true);
        ((EditText) withdraw.findViewById(R.id.et_name)).setText("张三");
        ((EditText) withdraw.findViewById(R.id.et_zfb_account_number)).setText("zhangsan@example.com");
        ((EditText) withdraw.findViewById(R.id.et_phone)).setText(PHONE);
        EditText amount = withdraw.findViewById(R.id.et_withdraw_money);
        amount.setText("8");
        withdraw.findViewById(R.id.btn_confirm_withdraw).performClick();
        assertEquals("最高提现金额5.00元", ShadowToast.getTextOfLatestToast());

        amount.setText("3");
        ShadowLooper.idleMainLooper();
        withdraw.findViewById(R.id.btn_confirm_withdraw).performClick();
        Accounts.await(() -> withdraw.findViewById(R.id.lin_withdraw_verify).getVisibility() == View.VISIBLE);
        ((EditText) withdraw.findViewById(R.id.et_withdraw_sms_code)).setText(BackendServer.store().smsCode(PHONE));
        ShadowLooper.idleMainLooper();
        withdraw.findViewById(R.id.btn_confirm_withdraw).performClick();
        Accounts.await(() -> user.cash == 200);
    }
}
