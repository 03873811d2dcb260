package com.meta.xyx.campaign.view.viewimpl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.meta.xyx.R;
import com.meta.xyx.login.Accounts;
import com.meta.xyx.utils.js.bridge.JsBridgeHelperImpl;
import com.meta.xyx.view.webview.jsbridge.JsBridge;
import com.meta.xyx.wallet.MyIncomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The gold detail row of my income opens the gold income page, which loads the server's gold list.
 */
@RunWith(RobolectricTestRunner.class)
public class GoldIncomeActivityTest {

    @Test
    public void goldDetailOpensTheGoldList() throws Exception {
        Accounts.startApp();
        JsBridge.setJsBridgeHelperCallbackClazz(JsBridgeHelperImpl.class); // MyApp does this at start
        Accounts.guest();
        MyIncomeActivity income = Robolectric.buildActivity(MyIncomeActivity.class).setup().get();
        income.findViewById(R.id.tv_wallet_gold_detail).performClick();
        Intent next = shadowOf(income).getNextStartedActivity();
        assertEquals(GoldIncomeActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<GoldIncomeActivity> controller = Robolectric.buildActivity(GoldIncomeActivity.class, next).create();
        GoldIncomeActivity gold = controller.get();
        assertEquals("金币明细", ((TextView) gold.findViewById(R.id.tv_cash_income_title)).getText().toString());
        // The page's bridge tells the page each lifecycle step through loadUrl("javascript:..."), and its
        // helper hears of the start.
        android.webkit.WebView page = gold.findViewById(R.id.wv_gold_income);
        assertEquals("javascript:AndroidLifeOnCreate()", shadowOf(page).getLastLoadedUrl());
        controller.start().resume();
        assertEquals("javascript:AndroidLifeOnResume()", shadowOf(page).getLastLoadedUrl());
    }
}
