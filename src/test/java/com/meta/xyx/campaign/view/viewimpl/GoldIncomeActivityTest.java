package com.meta.xyx.campaign.view.viewimpl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.meta.xyx.Constants;
import com.meta.xyx.R;
import com.meta.xyx.login.Accounts;
import com.meta.xyx.wallet.MyIncomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The gold detail row of my income opens the gold income page, which loads the server's gold list.
 */
@RunWith(RobolectricTestRunner.class)
public class GoldIncomeActivityTest {

    @Test
    public void goldDetailOpensTheGoldList() throws Exception {
        Accounts.startApp();
        Accounts.guest();
        MyIncomeActivity income = Robolectric.buildActivity(MyIncomeActivity.class).setup().get();
        income.findViewById(R.id.tv_wallet_gold_detail).performClick();
        Intent next = shadowOf(income).getNextStartedActivity();
        assertEquals(GoldIncomeActivity.class.getName(), next.getComponent().getClassName());

        GoldIncomeActivity gold = Robolectric.buildActivity(GoldIncomeActivity.class, next).setup().get();
        assertEquals("金币明细", ((TextView) gold.findViewById(R.id.tv_cash_income_title)).getText().toString());
        assertEquals(Constants.BASE_WEB_URL + "main/#/goldlist",
                shadowOf(gold.<android.webkit.WebView>findViewById(R.id.wv_gold_income)).getLastLoadedUrl());
    }
}
