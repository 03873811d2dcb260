package com.meta.xyx.viewimpl.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.meta.xyx.R;
import com.meta.xyx.campaign.view.viewimpl.CashIncomeActivity;
import com.meta.xyx.login.Accounts;
import com.meta.xyx.provider.router.HomeRouter;
import com.meta.xyx.utils.js.JsHelper;
import com.meta.xyx.wallet.MyIncomeActivity;
import com.meta.xyx.youji.YoujiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 5: a web page (the cash detail page: home toolbar's wallet, 明细) calls JsHelper under "Android" to open the
 * password red packet; there a wrong password is refused, the right one pays, and it pays only once.
 */
@RunWith(RobolectricTestRunner.class)
public class PwdRedPacketActivityTest {

    @Test
    public void pageOpensThePasswordRedPacket() throws Exception {
        Accounts.startApp();
        Accounts.guest();
        YoujiActivity home = Robolectric.buildActivity(YoujiActivity.class, HomeRouter.getHomeIntent(RuntimeEnvironment.getApplication())).setup().get();
        home.findViewById(R.id.include_lin_wallet).performClick();
        MyIncomeActivity income = Robolectric.buildActivity(MyIncomeActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        income.findViewById(R.id.tv_wallet_money_detail).performClick();
        CashIncomeActivity page = Robolectric.buildActivity(CashIncomeActivity.class, shadowOf(income).getNextStartedActivity()).setup().get();
        JsHelper js = (JsHelper) shadowOf((WebView) page.findViewById(R.id.wv_cash_income)).getJavascriptInterface("Android");

        js.campaignWebToPwdActivity();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(PwdRedPacketActivity.class.getName(), next.getComponent().getClassName());

        PwdRedPacketActivity pwd = Robolectric.buildActivity(PwdRedPacketActivity.class, next).setup().get();
        TextView result = pwd.findViewById(R.id.tv_pwd_red_packet_result);
        assertEquals("口令错误", rob(pwd, result, "错的口令"));
        assertEquals("领取成功：50", rob(pwd, result, "游戏盒子"));
        assertEquals("已领取过该口令红包", rob(pwd, result, "游戏盒子"));
    }

    private static String rob(PwdRedPacketActivity pwd, TextView result, String password) throws InterruptedException {
        result.setText("");
        ((EditText) pwd.findViewById(R.id.et_pwd_red_packet)).setText(password);
        pwd.findViewById(R.id.btn_pwd_red_packet_get).performClick();
        Accounts.await(() -> result.getText().length() > 0);
        return result.getText().toString();
    }
}
