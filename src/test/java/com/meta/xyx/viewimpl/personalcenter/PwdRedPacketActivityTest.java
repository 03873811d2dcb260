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
import com.meta.xyx.utils.js.JsHelper;
import com.meta.xyx.viewimpl.CampaignWebActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A web page (the cash detail page: home toolbar's wallet, 明细) calls JsHelper under "Android" to open the
 * password red packet; there a wrong password is refused, the right one pays, and it pays only once.
 */
@RunWith(RobolectricTestRunner.class)
public class PwdRedPacketActivityTest {

    @Test
    public void pageOpensThePasswordRedPacket() throws Exception {
        Accounts.startApp();
        Accounts.guest();
        CashIncomeActivity page = CampaignWebActivityTest.cashPage();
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
