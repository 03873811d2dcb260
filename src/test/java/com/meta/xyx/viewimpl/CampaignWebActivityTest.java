package com.meta.xyx.viewimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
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
import org.robolectric.shadows.ShadowDialog;

/**
 * A campaign page that the cash detail page (home toolbar's wallet, 明细) opens: its title and address; a link to a
 * web address stays in the page, one to WeChat opens WeChat, any other goes to the browser; closing its message
 * dialog tells the page the type of that show.
 */
@RunWith(RobolectricTestRunner.class)
public class CampaignWebActivityTest {

    @Test
    public void campaignPageAndItsLinks() throws Exception {
        Accounts.startApp();
        Accounts.guest();
        CashIncomeActivity cash = cashPage();
        JsHelper cashPage = (JsHelper) shadowOf((WebView) cash.findViewById(R.id.wv_cash_income)).getJavascriptInterface("Android");
        cashPage.campaignWebToWebActivity("红包活动", "https://web.example/campaign");
        Accounts.await(() -> shadowOf(cash).peekNextStartedActivity() != null);
        CampaignWebActivity page = Robolectric.buildActivity(CampaignWebActivity.class, shadowOf(cash).getNextStartedActivity()).setup().get();
        assertEquals("红包活动", ((TextView) page.findViewById(R.id.tv_campaign_toolbar_title)).getText().toString());
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.meta_web_view_campaign)).getChildAt(0);
        assertEquals("https://web.example/campaign", shadowOf(web).getLastLoadedUrl());

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://web.example/rules");
        assertEquals("https://web.example/rules", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://dl/business");
        assertEquals("weixin://dl/business", shadowOf(page).getNextStartedActivity().getDataString());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "market://details?id=a.b");
        Intent browser = shadowOf(page).getNextStartedActivity();
        assertEquals("market://details?id=a.b", browser.getDataString());
        assertTrue(browser.hasCategory(Intent.CATEGORY_BROWSABLE));
    }

    @Test
    public void closingTheMessageDialogTellsThePageTheTypeOfThatShow() throws Exception {
        Accounts.startApp();
        Accounts.guest();
        CashIncomeActivity cash = cashPage();
        JsHelper cashPage = (JsHelper) shadowOf((WebView) cash.findViewById(R.id.wv_cash_income)).getJavascriptInterface("Android");
        cashPage.campaignWebToWebActivity("红包活动", "https://web.example/campaign");
        Accounts.await(() -> shadowOf(cash).peekNextStartedActivity() != null);
        CampaignWebActivity page = Robolectric.buildActivity(CampaignWebActivity.class, shadowOf(cash).getNextStartedActivity()).setup().get();
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.meta_web_view_campaign)).getChildAt(0);

        page.showCampaignMessageDialog("标题", "内容", "", "好", "first");
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_task_receive_reward_close).performClick();
        page.showCampaignMessageDialog("标题", "内容", "", "好", "second");
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_task_receive_reward_close).performClick();
        assertEquals("javascript:messageDialogClose(\"second\")", shadowOf(web).getLastLoadedUrl());
    }

    /** The home's toolbar wallet, its cash detail: the cash page, whose web page calls the app under "Android". */
    public static CashIncomeActivity cashPage() {
        YoujiActivity home = Robolectric.buildActivity(YoujiActivity.class, HomeRouter.getHomeIntent(RuntimeEnvironment.getApplication())).setup().get();
        home.findViewById(R.id.include_lin_wallet).performClick();
        MyIncomeActivity income = Robolectric.buildActivity(MyIncomeActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        income.findViewById(R.id.tv_wallet_money_detail).performClick();
        return Robolectric.buildActivity(CashIncomeActivity.class, shadowOf(income).getNextStartedActivity()).setup().get();
    }
}
