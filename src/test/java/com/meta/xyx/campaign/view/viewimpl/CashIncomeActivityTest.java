package com.meta.xyx.campaign.view.viewimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meta.xyx.Constants;
import com.meta.xyx.R;
import com.meta.xyx.login.Accounts;
import com.meta.xyx.wallet.MyIncomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The cash detail row of my income opens the cash income page, which loads the server's cash page and gives
 * it the app's bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class CashIncomeActivityTest {

    @Test
    public void cashDetailOpensTheCashPage() throws Exception {
        Accounts.startApp();
        Accounts.guest();
        MyIncomeActivity income = Robolectric.buildActivity(MyIncomeActivity.class).setup().get();
        income.findViewById(R.id.tv_wallet_money_detail).performClick();
        Intent next = shadowOf(income).getNextStartedActivity();
        assertEquals(CashIncomeActivity.class.getName(), next.getComponent().getClassName());

        CashIncomeActivity cash = Robolectric.buildActivity(CashIncomeActivity.class, next).setup().get();
        WebView web = cash.findViewById(R.id.wv_cash_income);
        assertEquals(Constants.BASE_WEB_URL + "/hong/#/", shadowOf(web).getLastLoadedUrl());
        assertNotNull(shadowOf(web).getJavascriptInterface("Android"));
    }

    @Test
    public void aPictureThatFailsLeavesThePageShown() throws Exception {
        Accounts.startApp();
        Accounts.guest();
        CashIncomeActivity cash = Robolectric.buildActivity(CashIncomeActivity.class).setup().get();
        WebView page = cash.findViewById(R.id.wv_cash_income);
        WebViewClient client = shadowOf(page).getWebViewClient();
        String url = Constants.BASE_WEB_URL + "/hong/#/";
        client.onPageStarted(page, url, null);
        client.onPageFinished(page, url);
        // One picture of the loaded page cannot be had.
        client.onReceivedError(page, GoldIncomeActivityTest.request(Constants.BASE_WEB_URL + "/hong/banner.png", false),
                GoldIncomeActivityTest.unreachable());
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals(View.GONE, cash.findViewById(R.id.tv_load_fail_point).getVisibility());
    }
}
