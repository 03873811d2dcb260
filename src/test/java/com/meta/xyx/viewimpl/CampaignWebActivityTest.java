package com.meta.xyx.viewimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.meta.xyx.R;
import com.meta.xyx.login.Accounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A campaign page opened from a web page: its title and address; a link to a web address stays in the page,
 * one to WeChat opens WeChat, any other goes to the browser.
 */
@RunWith(RobolectricTestRunner.class)
public class CampaignWebActivityTest {

    @Test
    public void campaignPageAndItsLinks() throws Exception {
        Accounts.startApp();
        Accounts.guest();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CampaignWebActivity.startActivity(host, "红包活动", "https://web.example/campaign");
        CampaignWebActivity page = Robolectric.buildActivity(CampaignWebActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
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
}
