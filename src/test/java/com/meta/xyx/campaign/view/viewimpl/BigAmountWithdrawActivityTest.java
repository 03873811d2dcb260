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
 * The campaign's large-amount withdraw to Alipay, as the cash income page opens it: the first confirm sends
 * the SMS code, a wrong code is refused as the server says, a code sent again takes the amount from the balance.
 */
@RunWith(RobolectricTestRunner.class)
public class BigAmountWithdrawActivityTest {
    private static final String PHONE = "13600000000";

    @Test
    public void withdrawWithTheSmsCode() throws Exception {
        Accounts.startApp();
        User user = BackendServer.store().user(Accounts.guest().getUuId());
        user.cash = 5000;
        BigAmountWithdrawActivity withdraw = Robolectric.buildActivity(BigAmountWithdrawActivity.class,
                new Intent().putExtra("money", "3000")).setup().get();
        ((RadioButton) withdraw.findViewById(R.id.rb_zfb_withdraw)).setChecked(true);
        ((EditText) withdraw.findViewById(R.id.et_name)).setText("张三");
        ((EditText) withdraw.findViewById(R.id.et_zfb_account_number)).setText("zhangsan@example.com");
        ((EditText) withdraw.findViewById(R.id.et_phone)).setText(PHONE);
        withdraw.findViewById(R.id.btn_confirm_withdraw).performClick();
        Accounts.await(() -> withdraw.findViewById(R.id.lin_withdraw_verify).getVisibility() == View.VISIBLE);

        EditText code = withdraw.findViewById(R.id.et_withdraw_sms_code);
        code.setText("0000");
        withdraw.findViewById(R.id.btn_confirm_withdraw).performClick();
        Accounts.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5000, user.cash);

        String first = BackendServer.store().smsCode(PHONE);
        withdraw.findViewById(R.id.tv_withdraw_verify_code).performClick();
        Accounts.await(() -> !first.equals(BackendServer.store().smsCode(PHONE)));
        code.setText(BackendServer.store().smsCode(PHONE));
        ShadowLooper.idleMainLooper(); // lets the buttons take clicks again
        withdraw.findViewById(R.id.btn_confirm_withdraw).performClick();
        Accounts.await(() -> user.cash == 2000);
    }
}
