package com.meta.xyx.campaign.view.viewimpl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.meta.xyx.R;
import com.meta.xyx.login.Accounts;
import com.meta.xyx.wallet.MyIncomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.Map;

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

    @Test
    public void aPageThatFailsToLoadKeepsTheFailureNotice() throws Exception {
        Accounts.startApp();
        Accounts.guest();
        GoldIncomeActivity gold = Robolectric.buildActivity(GoldIncomeActivity.class).setup().get();
        WebView page = gold.findViewById(R.id.wv_gold_income);
        WebViewClient client = shadowOf(page).getWebViewClient();
        // As a web view reports a page it cannot reach: started, failed, then finished.
        String url = "https://web.example/main/#/goldlist";
        client.onPageStarted(page, url, null);
        client.onReceivedError(page, request(url, true), unreachable());
        client.onPageFinished(page, url);
        assertEquals(View.VISIBLE, gold.findViewById(R.id.tv_load_fail_point).getVisibility());
        assertEquals(View.GONE, page.getVisibility());
    }

    /** A request of a web view: its address, and whether it is for the page itself or for one of its resources. */
    static WebResourceRequest request(String url, boolean page) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return page;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    /** The error a web view reports for a host it cannot find. */
    static WebResourceError unreachable() {
        return new WebResourceError() {
            public int getErrorCode() {
                return WebViewClient.ERROR_HOST_LOOKUP;
            }

            public CharSequence getDescription() {
                return "net::ERR_NAME_NOT_RESOLVED";
            }
        };
    }
}
